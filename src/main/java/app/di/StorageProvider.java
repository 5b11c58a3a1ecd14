package app.di;

import android.content.Context;

import app.config.AppConfig;

public abstract class StorageProvider implements dh.d_2 {
    /**
     * Returns the AppConfig from provideApiConfig for this Context, fetched again on each call.
     */
    public static AppConfig getStorage(Context context) {
        return (AppConfig) dh.c_2.d(AppModule.INSTANCE.provideApiConfig(context));
    }
}
