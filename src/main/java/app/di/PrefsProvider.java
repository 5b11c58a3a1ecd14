/*
 * Gets the SharedPreferences that AppModule provides for an Android Context, passed through
 * dh.c_2.d and cast back.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsProvider implements dh.d_2 {
    public static SharedPreferences getSharedPreferences(Context context) {
        return (SharedPreferences) dh.c_2.d(AppModule.INSTANCE.provideSharedPreferences(context));
    }
}
