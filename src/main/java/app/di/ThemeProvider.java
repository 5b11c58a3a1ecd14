/*
 * Returns the DateFormats that KoinLookup finds in the given AppGraph, after dh.c_2.d and a cast.
 */
package app.di;

import app.dateformat.DateFormats;
import app.graph.AppGraph;

public abstract class ThemeProvider implements dh.d_2 {
    public static DateFormats getTheme(AppGraph graph) {
        return (DateFormats) dh.c_2.d(KoinLookup.INSTANCE.dateFormats(graph));
    }
}
