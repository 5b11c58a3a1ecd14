package app.di2;

import b2.CompositionLocals;
import b2.ProvidedLocal;

/**
 * Composition local for an OnBackCallback; readers get null unless an ancestor provides a value.
 */
public abstract class Dispatchers {

    private static final ProvidedLocal dispatcher;

    static {
        dispatcher = CompositionLocals.staticLocalOf(() -> defaultCallback());
    }

    private static final OnBackCallback defaultCallback() {
        return null;
    }

    public static final ProvidedLocal getDefault() {
        return dispatcher;
    }
}
