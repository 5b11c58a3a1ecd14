/*
 * Quirk type whose static applicability check QuirkList consults before adding an instance.
 */
package v;

import c0.HardwareQuirk;

public class NoOpQuirk2 implements HardwareQuirk {

    static boolean isApplicable() {
        return false;
    }
}
