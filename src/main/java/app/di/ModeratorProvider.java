/*
 * Turns a LogoutUseCase into a Logout through AppModule.provideLogout, then dh.c_2.d.
 */
package app.di;

import app.session.LogoutUseCase;
import logout.Logout;

public abstract class ModeratorProvider implements dh.d_2 {
    public static Logout getModerator(LogoutUseCase impl) {
        return (Logout) dh.c_2.d(AppModule.INSTANCE.provideLogout(impl));
    }
}
