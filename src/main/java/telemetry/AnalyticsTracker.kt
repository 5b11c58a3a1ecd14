package telemetry

/**
 * Logs named analytics events with optional string parameters.
 */
interface AnalyticsTracker {
    fun logEvent(eventName: String, params: Map<String, String>?)
}
