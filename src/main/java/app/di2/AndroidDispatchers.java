/*
 * Exposes a static Compose composition local of Platform whose default, used when no provider sets
 * a value, is Platform.Android. Being static, a change to a provided value recomposes the whole
 * subtree under the provider instead of tracking individual readers.
 */
package app.di2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.config.Platform;

public abstract class AndroidDispatchers {

    private static final ProvidableCompositionLocal<Platform> dispatcher;

    static {
        dispatcher = CompositionLocalKt.staticCompositionLocalOf(() -> defaultPlatform());
    }

    private static final Platform defaultPlatform() {
        return Platform.Android;
    }

    public static final ProvidableCompositionLocal<Platform> getDispatcher() {
        return dispatcher;
    }
}
