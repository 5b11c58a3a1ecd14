package testing;

import android.content.Context;
import android.content.pm.ProviderInfo;
import org.jetbrains.compose.resources.AndroidContextProvider;

/**
 * Robolectric does not create the content providers that the manifest declares, so Compose
 * resources' AndroidContextProvider never runs; create it and attach it as the platform would.
 * Java, because the class is internal on the Kotlin side.
 */
public final class ComposeResourcesContext {
    private ComposeResourcesContext() {}

    public static void install(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = context.getPackageName() + ".resources.AndroidContextProvider";
        new AndroidContextProvider().attachInfo(context, info);
    }
}
