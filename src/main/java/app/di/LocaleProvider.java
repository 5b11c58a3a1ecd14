/*
 * Returns the AppLinks that KoinLookup finds in the AppGraph, after dh.c_2.d.
 */
package app.di;

import app.deeplink.AppLinks;
import app.graph.AppGraph;

public abstract class LocaleProvider implements dh.d_2 {
    public static AppLinks getLocale(AppGraph graph) {
        return (AppLinks) dh.c_2.d(KoinLookup.INSTANCE.appLinks(graph));
    }
}
