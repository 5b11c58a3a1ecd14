/*
 * Quirk for LEGACY-level cameras that, when built, keeps whatever the characteristics' b() method
 * returns.
 */
package v;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.t0_2;

import c0.HardwareQuirk;

import java.util.List;

public class ConfigQuirk implements HardwareQuirk {

    private List configs;
    private final t0_2 configurationMap;

    public ConfigQuirk(CameraCharacteristicsCompat characteristics) {
        this.configs = null;
        this.configurationMap = characteristics.b();
    }

    static boolean isLegacyHardware(CameraCharacteristicsCompat characteristics) {
        // Level 2 is the camera2 LEGACY constant; a missing key gives null and so false, and the
        // null test must come first to avoid unboxing null.
        Integer level = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if(level != null && level == 2) {
            return true;
        } else {
            return false;
        }
    }
}
