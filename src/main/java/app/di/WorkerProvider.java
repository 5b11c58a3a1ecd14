/*
 * Builds a z_2 through AppModule.provideHttpClient from the context, the preferences repository
 * and an AppStartup, then passes it through dh.c_2.d and casts it.
 */
package app.di;

import ap.z_2;
import android.content.Context;
import preferences.UserPreferencesRepository;
import startup.AppStartup;

public abstract class WorkerProvider implements dh.d_2 {
    public static z_2 getWorker(
        Context context,
        UserPreferencesRepository preferences,
        AppStartup startup
    ) {
        return (z_2) dh.c_2.d(AppModule.INSTANCE.provideHttpClient(context, preferences, startup));
    }
}
