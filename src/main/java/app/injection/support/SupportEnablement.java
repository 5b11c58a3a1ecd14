/*
 * Exposes a static enablement check that always returns true.
 */
package app.injection.support;

public abstract class SupportEnablement {
    public static boolean isEnabled() {
        return true;
    }
}
