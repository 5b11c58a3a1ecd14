/*
 * Builds DeviceServices from an Android Context through AppModule, then passes the result through
 * dh.c_2.d and casts it.
 */
package app.di;

import android.content.Context;

import device.DeviceServices;

public abstract class DatabaseProvider implements dh.d_2 {
    public static DeviceServices getDatabase(Context context) {
        return (DeviceServices) dh.c_2.d(AppModule.INSTANCE.provideDeviceServices(context));
    }
}
