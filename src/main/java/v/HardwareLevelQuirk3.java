/*
 * Quirk whose check, run by CameraQuirks, accepts only cameras at the LEGACY hardware level.
 */
package v;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import c0.HardwareQuirk;

public class HardwareLevelQuirk3 implements HardwareQuirk {

    static boolean isLegacyHardware(CameraCharacteristicsCompat characteristics) {
        // Compares against 2, camera2's LEGACY value; an absent key gives null and the result
        // false.
        Integer level = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if(level != null && level == 2) {
            return true;
        } else {
            return false;
        }
    }
}
