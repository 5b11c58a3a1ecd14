/*
 * Application base that owns a Hilt ApplicationComponentManager and, on onCreate, has the
 * generated component initialize the app before the framework's onCreate runs. The manager's
 * supplier builds GeneratedAppComponent with an ApplicationContextModule bound to this
 * application.
 */
package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ru.welbezo.ui.App;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager component;

    {
        // The component is not built here; the supplier runs only when the manager is first asked for
        // its value.
        this.component = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return GeneratedAppComponent.builder().applicationModule(new ApplicationContextModule(BaseApplication.this)).build();
            }
        });
    }

    public final ApplicationComponentManager getComponent() {
        return this.component;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    private boolean initialized = false;

    /**
     * The flag turns repeat calls into no-ops, so initialization runs at most once per instance;
     * the cast assumes the runtime class is App or a subclass.
     */
    protected void initializeOnce() {
        if(!initialized) {
            initialized = true;
            ((AppInitializer) this.generatedComponent()).initialize((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so injected fields are set before later startup work uses
        // them.
        this.initializeOnce();
        super.onCreate();
    }

}
