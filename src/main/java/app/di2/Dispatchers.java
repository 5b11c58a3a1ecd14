/*
 * Exposes a static composition local for the back callback whose default is null, so readers
 * outside any provider get null and must check before calling onBack.
 */
package app.di2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class Dispatchers {

    private static final ProvidableCompositionLocal<OnBackCallback> dispatcher;

    static {
        dispatcher = CompositionLocalKt.staticCompositionLocalOf(() -> defaultCallback());
    }

    private static final OnBackCallback defaultCallback() {
        return null;
    }

    public static final ProvidableCompositionLocal<OnBackCallback> getDefault() {
        return dispatcher;
    }
}
