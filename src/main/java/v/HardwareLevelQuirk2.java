/*
 * Quirk type with a fixed maximum level of 2, whose static check CameraQuirks consults before
 * adding an instance.
 */
package v;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import c0.HardwareQuirk;

public class HardwareLevelQuirk2 implements HardwareQuirk {

    static boolean hasHardwareLevel(CameraCharacteristicsCompat characteristics) {
        Integer level = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if(level != null) {
            level.intValue();
        }
        return false;
    }

    /**
     * Constant answer, not read from any camera.
     */
    public int getMaxLevel() {
        return 2;
    }
}
