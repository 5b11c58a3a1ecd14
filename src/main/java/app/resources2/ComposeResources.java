/*
 * Singleton whose readResource puts a fixed composeResources folder in front of a relative path
 * and passes it, with the caller's second argument, to r_2.c, returning that result unchanged.
 */
package app.resources2;

import dq.r_2;

import lk.e_2;

public final class ComposeResources {

    public static final ComposeResources INSTANCE = new ComposeResources();
    private ComposeResources() {
    }

    // Reads a bundled compose resource by its path relative to the shared resource folder
    public final Object readResource(final String assetPath, e_2 $completion) {
        // Plain concatenation only: "img/a.png" becomes the prefix followed by img/a.png, and a
        // leading slash in assetPath would leave a double slash.
        return r_2.c("composeResources/ru.welbezo.shared/" + assetPath, $completion);
    }

    public static final class ReservedResourceGroup {

        public static final ReservedResourceGroup INSTANCE = new ReservedResourceGroup();
        private ReservedResourceGroup() {
        }
    }

    public static final class SecondResourceGroup {

        public static final SecondResourceGroup INSTANCE = new SecondResourceGroup();
        private SecondResourceGroup() {
        }
    }

}
