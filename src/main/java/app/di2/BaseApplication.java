package app.di2;

import android.app.Application;

import bh.ApplicationModule;

import ah.Lazy;
import ah.Supplier;

import ch.InjectorHolder;
import ch.Util;

import ru.welbezo.ui.App;

/**
 * Owns the application's dependency graph and runs its one-time initialization.
 */
public abstract class BaseApplication extends Application implements InjectorHolder {

    private final Lazy component;

    {
        // The component is not built here; the supplier runs only when the Lazy is first asked for
        // its value.
        this.component = new Lazy(new Supplier() {
            @Override
            public Object get() {
                return GeneratedAppComponent.builder().applicationModule(new ApplicationModule(BaseApplication.this)).build();
            }
        });
    }

    public final Lazy getComponent() {
        return this.component;
    }

    @Override
    public final Object getInjector() {
        // The first call builds the component; this injector must also implement AppInitializer,
        // or initializeOnce throws ClassCastException.
        return this.getComponent().get();
    }

    private boolean initialized = false;

    /**
     * The flag makes a second call a no-op.
     */
    protected void initializeOnce() {
        if(!initialized) {
            initialized = true;
            Object injector = this.getInjector();
            ((AppInitializer) injector).initialize((App) Util.unwrap(this));
        }
    }

    @Override
    public void onCreate() {
        // Initialization runs before the superclass onCreate, so App's fields are set before the
        // platform's onCreate code runs.
        this.initializeOnce();
        super.onCreate();
    }

}
