/*
 * Exposes one flag; isEnabled returns true on every call.
 */
package moderation2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
