/*
 * Gets the VibratorService that AppModule builds from a DeviceServices binding, passed through
 * dh.c_2.d and cast.
 */
package app.di;

import device.DeviceServices;
import device.VibratorService;

public abstract class ConfigProvider implements dh.d_2 {
    public static VibratorService getConfig(DeviceServices binding) {
        return (VibratorService) dh.c_2.d(AppModule.INSTANCE.provideVibratorService(binding));
    }
}
