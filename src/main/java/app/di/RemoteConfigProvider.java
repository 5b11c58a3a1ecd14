/*
 * Returns the FirebaseRemoteConfig from AppModule.provideRemoteConfig, which takes no input, after
 * dh.c_2.d and a cast.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class RemoteConfigProvider implements dh.d_2 {
    public static FirebaseRemoteConfig getRemoteConfig() {
        return (FirebaseRemoteConfig) dh.c_2.d(AppModule.INSTANCE.provideRemoteConfig());
    }
}
