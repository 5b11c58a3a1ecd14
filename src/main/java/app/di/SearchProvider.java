/*
 * Returns the ApiService that KoinLookup finds in the Koin container; checkNotNullFromProvides
 * throws a NullPointerException when the lookup gives null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.koin.core.Koin;
import app.network.ApiService;

public abstract class SearchProvider implements Factory {
    public static ApiService getSearch(Koin graph) {
        return (ApiService) Preconditions.checkNotNullFromProvides(KoinLookup.INSTANCE.apiService(graph));
    }
}
