package app.di2;

import b2.CompositionLocals;
import b2.ProvidedLocal;

import app.config.Platform;

/**
 * Exposes a composition local whose value defaults to Platform.Android when nothing provides one.
 */
public abstract class AndroidDispatchers {

    private static final ProvidedLocal dispatcher;

    static {
        dispatcher = CompositionLocals.staticLocalOf(() -> defaultPlatform());
    }

    private static final Platform defaultPlatform() {
        return Platform.Android;
    }

    public static final ProvidedLocal getDispatcher() {
        return dispatcher;
    }
}
