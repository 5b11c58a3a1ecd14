/*
 * Quirk for front-facing cameras on Samsung-branded devices running below Android 13, API level
 * 33.
 */
package v;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import c0.HardwareQuirk;

public class SamsungLensQuirk implements HardwareQuirk {

    static boolean isSamsungFrontCamera(CameraCharacteristicsCompat characteristics) {
        String brand = Build.BRAND;
        // Brand is matched without case, so samsung or Samsung also pass; both conditions must
        // hold before the lens facing is read.
        if(brand.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Integer lensFacing = (Integer) characteristics.get(CameraCharacteristics.LENS_FACING);
            if(lensFacing.intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
