/*
 * Keeps the flag on: isEnabled returns true on every call and takes no input.
 */
package app.moderation;

public abstract class ModerationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
