/*
 * Device quirk that applies when the phone's manufacturer and model match one of a fixed set of
 * pairs, compared without regard to case.
 */
package v;

import android.os.Build;
import android.util.Pair;

import c0.HardwareQuirk;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class PairQuirk implements HardwareQuirk {

    // Manufacturer and model pairs, both lower-cased.
    private static final Set listedDevices;

    static {
        // Assigned before addDevice runs because addDevice reads this field; reversing the order
        // would leave it null.
        HashSet devices = new HashSet();
        listedDevices = devices;
        addDevice("sprd", "lemp");
        addDevice("sprd", "DM20C");
    }

    private static void addDevice(String manufacturer, String model) {
        Set devices = listedDevices;
        String lowerManufacturer = manufacturer.toLowerCase(Locale.US);
        String lowerModel = model.toLowerCase(Locale.US);

        devices.add(new Pair<>(lowerManufacturer, lowerModel));
    }

    static boolean isListedDevice() {
        Set devices = listedDevices;
        // Both sides are lower-cased with Locale.US, so a MODEL of dm20c or DM20C matches the pair
        // stored for DM20C.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.US);
        String model = Build.MODEL.toLowerCase(Locale.US);
        return devices.contains(new Pair<>(manufacturer, model));
    }
}
