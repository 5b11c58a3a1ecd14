/*
 * Static setters, each storing one dependency into a single field of an App instance. Each writes
 * its field directly with no null check: a null value is stored as is, a null app throws
 * NullPointerException, and calling a setter again overwrites the earlier value.
 */
package app.di2;

import startup.AppStartup;

import ru.welbezo.ui.App;

import telemetry.ErrorReporter;
import kotlinx.serialization.json.Json;
import app.core.state.NotificationBus;
import app.session.NetworkErrorHandler;
import preferences.UserPreferencesRepository;

public abstract class AppSetters {

    public static void setClock(App app, ErrorReporter value) {
        app.dependencyGraph = value;
    }

    public static void setFactory(App app, AppStartup value) {
        app.flipperInitializer = value;
    }

    public static void setWindow(App app, Json value) {
        app.preferenceStore = value;
    }

    public static void setDispatcher(App app, NotificationBus value) {
        app.notificationInteractor = value;
    }

    public static void setEventBus(App app, NetworkErrorHandler value) {
        app.sessionManager = value;
    }

    public static void setViewModel(App app, UserPreferencesRepository value) {
        app.analyticsTracker = value;
    }

}
