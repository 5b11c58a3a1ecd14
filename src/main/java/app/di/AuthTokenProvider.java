/*
 * Hands back the NavigationTarget that AppModule builds from a LoginNavigator, passed through
 * dh.c_2.d and cast.
 */
package app.di;

import login.LoginNavigator;
import navigation.NavigationTarget;

public abstract class AuthTokenProvider implements dh.d_2 {
    public static NavigationTarget getAuthToken(LoginNavigator impl) {
        return (NavigationTarget) dh.c_2.d(AppModule.INSTANCE.provideNavigationTarget(impl));
    }
}
