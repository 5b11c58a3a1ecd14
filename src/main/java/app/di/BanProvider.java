/*
 * Turns an AppStartupAction into a StartupUseCase through AppModule, passing the result through
 * dh.c_2.d before the cast.
 */
package app.di;

import app.session.StartupUseCase;
import app.startup.AppStartupAction;

public abstract class BanProvider implements dh.d_2 {
    public static StartupUseCase getBan(AppStartupAction impl) {
        return (StartupUseCase) dh.c_2.d(AppModule.INSTANCE.provideStartupUseCase(impl));
    }
}
