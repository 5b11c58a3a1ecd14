/*
 * Returns the AppStartup made by the given RequestFactory's create, after dh.c_2.d.
 */
package app.di;

import startup.AppStartup;

public abstract class RequestProvider implements dh.d_2 {
    public static AppStartup getRequest(RequestFactory factory) {
        return (AppStartup) dh.c_2.d(factory.create());
    }
}
