/*
 * Holds a static flag that is fixed to return true.
 */
package app.climbs;

public abstract class FeatureFlags {
    public static boolean isFiltersUpdateEnabled() {
        return true;
    }
}
