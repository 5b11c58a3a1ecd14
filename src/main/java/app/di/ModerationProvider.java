package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.serialization.json.Json;
import org.koin.core.Koin;

public abstract class ModerationProvider implements Factory {
    /**
     * Returns json's result for the graph, cast to Json.
     */
    public static Json getModeration(Koin graph) {
        return (Json) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.json(graph));
    }
}
