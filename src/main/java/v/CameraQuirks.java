/*
 * Builds the quirk set for one camera by running each quirk class's static check against that
 * camera's characteristics and collecting an instance for every check that passes. Checks run in a
 * fixed order, the list keeps that order, and it is then wrapped in a HardwareQuirks.
 * RangeFpsQuirk and ConfigQuirk also read the characteristics in their constructors; the other
 * quirks are built with no arguments.
 */
package v;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import c0.HardwareQuirks;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraQuirks {

    /**
     * A new list and holder are made on every call, so nothing is shared between cameras; several
     * checks test the same hardware-level key for 2, so a LEGACY-level camera collects each of
     * those quirks at once.
     */
    public static HardwareQuirks createQuirks(String cameraId, CameraCharacteristicsCompat characteristics) {
        List quirks = new ArrayList();
        if(RangeFpsQuirk.isLegacyHardware(characteristics)) {
            quirks.add(new RangeFpsQuirk(characteristics));
        }

        if(HardwareLevelQuirk2.hasHardwareLevel(characteristics)) {
            quirks.add(new HardwareLevelQuirk2());
        }

        if(ThirdCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new ThirdCameraQuirk());
        }

        if(ConfigQuirk.isLegacyHardware(characteristics)) {
            quirks.add(new ConfigQuirk(characteristics));
        }

        if(FifthCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new FifthCameraQuirk());
        }

        if(SixthCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new SixthCameraQuirk());
        }

        if(SeventhCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new SeventhCameraQuirk());
        }

        if(EighthCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new EighthCameraQuirk());
        }

        if(SamsungLensQuirk.isSamsungFrontCamera(characteristics)) {
            quirks.add(new SamsungLensQuirk());
        }

        if(HardwareLevelQuirk4.isLegacyHardware(characteristics)) {
            quirks.add(new HardwareLevelQuirk4());
        }

        if(HardwareLevelQuirk.isLegacyHardware(characteristics)) {
            quirks.add(new HardwareLevelQuirk());
        }

        if(HardwareLevelQuirk3.isLegacyHardware(characteristics)) {
            quirks.add(new HardwareLevelQuirk3());
        }

        if(ThirteenthCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new ThirteenthCameraQuirk());
        }

        if(FourteenthCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new FourteenthCameraQuirk());
        }

        if(FifteenthCameraQuirk.isApplicable(characteristics)) {
            quirks.add(new FifteenthCameraQuirk());
        }

        return new HardwareQuirks(quirks);
    }
}
