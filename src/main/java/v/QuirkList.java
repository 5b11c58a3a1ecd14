/*
 * Builds the device-wide quirk list by running each quirk class's static check and adding an
 * instance for each that passes. The checks take no arguments, so the result depends on the
 * device, not on any one camera.
 */
package v;

import java.util.ArrayList;
import java.util.List;

public abstract class QuirkList {

    /**
     * Returns a new mutable list on each call, in the fixed check order, and an empty list when no
     * check passes; QuirksHolder calls it once from its static initializer, so the cost of these
     * checks is paid when that class loads.
     */
    static List createAll() {
        List quirks = new ArrayList();
        if(FirstDeviceQuirk.isApplicable()) {
            quirks.add(new FirstDeviceQuirk());
        }

        if(SecondDeviceQuirk.isApplicable()) {
            quirks.add(new SecondDeviceQuirk());
        }

        if(ThirdDeviceQuirk.isApplicable()) {
            quirks.add(new ThirdDeviceQuirk());
        }

        if(FourthDeviceQuirk.isApplicable()) {
            quirks.add(new FourthDeviceQuirk());
        }

        if(FifthDeviceQuirk.isApplicable()) {
            quirks.add(new FifthDeviceQuirk());
        }

        if(SixthDeviceQuirk.isApplicable()) {
            quirks.add(new SixthDeviceQuirk());
        }

        if(SamsungModelQuirk.isSamsungA716()) {
            quirks.add(new SamsungModelQuirk());
        }

        if(EighthDeviceQuirk.isApplicable()) {
            quirks.add(new EighthDeviceQuirk());
        }

        if(PairQuirk.isListedDevice()) {
            quirks.add(new PairQuirk());
        }

        if(TenthDeviceQuirk.isApplicable()) {
            quirks.add(new TenthDeviceQuirk());
        }

        if(NoOpQuirk.isApplicable()) {
            quirks.add(new NoOpQuirk());
        }

        if(NoOpQuirk2.isApplicable()) {
            quirks.add(new NoOpQuirk2());
        }

        if(ThirteenthDeviceQuirk.isApplicable()) {
            quirks.add(new ThirteenthDeviceQuirk());
        }

        if(FourteenthDeviceQuirk.isApplicable()) {
            quirks.add(new FourteenthDeviceQuirk());
        }

        if(FifteenthDeviceQuirk.isApplicable()) {
            quirks.add(new FifteenthDeviceQuirk());
        }

        if(SixteenthDeviceQuirk.isApplicable()) {
            quirks.add(new SixteenthDeviceQuirk());
        }

        if(SeventeenthDeviceQuirk.isApplicable()) {
            quirks.add(new SeventeenthDeviceQuirk());
        }

        return quirks;
    }
}
