package app.di;

import app.graph.AppGraph;
import app.network.ApiService;

public abstract class SearchProvider implements dh.d_2 {
    /**
     * Returns the graph's ApiService. A lookup of the wrong type fails the cast.
     */
    public static ApiService getSearch(AppGraph graph) {
        return (ApiService) dh.c_2.d(KoinLookup.INSTANCE.lookupApiService(graph));
    }
}
