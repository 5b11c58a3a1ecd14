/*
 * Returns the ErrorReporter that KoinLookup finds in the given AppGraph, after dh.c_2.d and a
 * cast.
 */
package app.di;

import app.graph.AppGraph;
import telemetry.ErrorReporter;

public abstract class NavigationProvider implements dh.d_2 {
    public static ErrorReporter getNavigation(AppGraph graph) {
        return (ErrorReporter) dh.c_2.d(KoinLookup.INSTANCE.errorReporter(graph));
    }
}
