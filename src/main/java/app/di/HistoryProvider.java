/*
 * Returns the ErrorMapper that KoinLookup finds in the given AppGraph, after dh.c_2.d and a cast.
 */
package app.di;

import app.graph.AppGraph;
import app.network.ErrorMapper;

public abstract class HistoryProvider implements dh.d_2 {
    public static ErrorMapper getHistory(AppGraph graph) {
        return (ErrorMapper) dh.c_2.d(KoinLookup.INSTANCE.errorMapper(graph));
    }
}
