/*
 * Holds one flag check whose isEnabled returns true on every call.
 */
package torledex;

public abstract class FeatureFlags {
    public static final boolean isEnabled() { return true; }
}
