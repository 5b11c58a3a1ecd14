/*
 * Holds the device-wide quirks, built once when the class initializes, and lets callers fetch one
 * by class or take the whole set.
 */
package v;

import c0.HardwareQuirk;
import c0.HardwareQuirks;

public abstract class QuirksHolder {

    private static final HardwareQuirks quirks;

    static {
        quirks = new HardwareQuirks(QuirkList.createAll());
    }

    public static HardwareQuirk getQuirk(Class type) {
        return quirks.get(type);
    }

    public static HardwareQuirks getQuirks() {
        return quirks;
    }
}
