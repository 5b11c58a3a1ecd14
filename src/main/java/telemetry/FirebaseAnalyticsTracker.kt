/*
 * Forwards analytics events to Firebase Analytics, turning an optional string map into event
 * parameters.
 */
package telemetry

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsTracker {
    override fun logEvent(
        eventName: String,
        params: Map<String, String>?,
    ) {
        firebaseAnalytics.logEvent(
            eventName,
            params?.let {
                // A null map sends a null Bundle, while an empty map sends an empty one.
                Bundle().apply {
                    it.forEach { putString(it.key, it.value) }
                }
            },
        )
    }
}
