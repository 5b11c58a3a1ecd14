package app.di;

import android.content.Context;

import app.config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StorageProvider implements Factory {
    /**
     * Returns the AppConfig from apiConfig for this Context, fetched again on each call.
     */
    public static AppConfig getStorage(Context context) {
        return (AppConfig) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.apiConfig(context));
    }
}
