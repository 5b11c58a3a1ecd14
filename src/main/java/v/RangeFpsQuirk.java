/*
 * Quirk for LEGACY-level cameras that, when built, picks one auto-exposure target frame-rate range
 * from the camera's reported list and exposes it through getFpsRange. The constructor reads the
 * ranges, pickFpsRange normalizes each and keeps the best match, and the result, possibly null,
 * stays fixed for the object's life.
 */
package v;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import c0.HardwareQuirk;

public class RangeFpsQuirk implements HardwareQuirk {

    private final Range fpsRange;

    public RangeFpsQuirk(CameraCharacteristicsCompat characteristics) {
        Range[] ranges = (Range[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        this.fpsRange = this.pickFpsRange(ranges);
    }

    // Bounds reported in thousandths are scaled down to frames per second.
    private Range normalize(Range range) {
        int newUpper = (Integer) range.getUpper();
        int newLower = (Integer) range.getLower();
        // Integer division truncates: 30000 becomes 30 but 29970 becomes 29, which then fails the
        // upper-bound test; values below 1000 pass through unchanged.
        if((Integer) range.getUpper() >= 1000) {
            newUpper = (Integer) range.getUpper() / 1000;
        }

        if((Integer) range.getLower() >= 1000) {
            newLower = (Integer) range.getLower() / 1000;
        }

        return new Range<>(newLower, newUpper);
    }

    static boolean isLegacyHardware(CameraCharacteristicsCompat characteristics) {
        Integer level = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if(level != null && level == 2) {
            return true;
        } else {
            return false;
        }
    }

    // Picks the range with an upper bound of 30 and the lowest lower bound.
    private Range pickFpsRange(Range[] ranges) {
        Range smallest = null;
        // A null or empty array gives null, as does an array with no range whose normalized upper
        // bound is 30.
        if(ranges != null && ranges.length != 0) {
            int index = 0;
            int count = ranges.length;

            while(index < count) {
                Range range = ranges[index];
                ++index;
                range = this.normalize(range);
                Integer upper = (Integer) range.getUpper();
                if(upper == 30) {
                    if(smallest == null) {
                        smallest = range;
                    } else {
                        Integer lower = (Integer) range.getLower();
                        Integer smallestLower = (Integer) smallest.getLower();
                        // Strict less-than keeps the earliest of equal lower bounds; for
                        // [15000,30000], [7,30], [10,30], the normalized [15,30] is taken first,
                        // then replaced by [7,30], which [10,30] does not beat.
                        if(lower < smallestLower) {
                            smallest = range;
                        }
                    }
                }
            }

            return smallest;
        } else {
            return null;
        }
    }

    /**
     * Null when no range qualified, so callers must check.
     */
    public Range getFpsRange() {
        return this.fpsRange;
    }
}
