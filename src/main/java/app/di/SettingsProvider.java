/*
 * Returns the DeepLinkRouter that KoinLookup finds in the given AppGraph, after dh.c_2.d and a
 * cast.
 */
package app.di;

import app.deeplink.DeepLinkRouter;
import app.graph.AppGraph;

public abstract class SettingsProvider implements dh.d_2 {
    public static DeepLinkRouter getSettings(AppGraph graph) {
        return (DeepLinkRouter) dh.c_2.d(KoinLookup.INSTANCE.deepLinkRouter(graph));
    }
}
