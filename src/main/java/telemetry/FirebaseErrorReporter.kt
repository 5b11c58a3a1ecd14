/*
 * Reports errors to Crashlytics, setting each parameter as a custom key before it records the
 * throwable, and sends the same user ID to both Crashlytics and Analytics.
 */
package telemetry

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.AppConfig

class FirebaseErrorReporter(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appConfig: AppConfig,
) : ErrorReporter {
    override fun recordException(
        throwable: Throwable,
        vararg params: Pair<String, String?>,
    ) {
        // Debug builds also print the full stack trace to logcat under the ErrorReporter tag.
        if (appConfig.debug) Log.e("ErrorReporter", throwable.stackTraceToString())
        params.forEach { param ->
            val (key, value) = param
            // A null value is stored as the text "null", so every passed key gets set.
            value?.let {
                firebaseCrashlytics.setCustomKey(key, it)
            } ?: firebaseCrashlytics.setCustomKey(key, "null")
        }
        firebaseCrashlytics.recordException(throwable)
    }

    override fun log(message: String) {
        firebaseCrashlytics.log(message)
    }

    override fun setUserId(id: Int?) {
        // A null ID is sent to both services as "guest".
        firebaseCrashlytics.setUserId(id?.toString() ?: "guest")
        firebaseAnalytics.setUserId(id?.toString() ?: "guest")
    }
}
