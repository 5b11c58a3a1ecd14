/*
 * Creates a new AppStartup through its no-argument constructor on every create call.
 */
package app.di;

import startup.AppStartup;

final public class RequestFactory {

    public final AppStartup create() {
        return new AppStartup();
    }

}
