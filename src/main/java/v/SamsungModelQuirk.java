/*
 * Device quirk for Samsung phones whose model starts with SM-A716; upper-casing with Locale.US
 * keeps the comparison independent of the device locale, so lower-case model strings match too.
 */
package v;

import android.os.Build;

import c0.HardwareQuirk;

import java.util.Locale;

public class SamsungModelQuirk implements HardwareQuirk {

    static boolean isSamsungA716() {
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.US);
        String model = Build.MODEL.toUpperCase(Locale.US);
        if("SAMSUNG".equals(manufacturer) && model.startsWith("SM-A716")) {
            return true;
        } else {
            return false;
        }
    }

}
