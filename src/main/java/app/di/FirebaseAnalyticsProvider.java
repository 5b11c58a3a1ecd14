/*
 * Gets a FirebaseAnalytics instance for the given Context from AppModule, passed through dh.c_2.d
 * and cast back to FirebaseAnalytics.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsProvider implements dh.d_2 {
    public static FirebaseAnalytics getFirebaseAnalytics(Context context) {
        return (FirebaseAnalytics) dh.c_2.d(AppModule.INSTANCE.provideFirebaseAnalytics(context));
    }
}
