/*
 * Immutable holder for the platform, API URL, debug flag and build identifiers.
 */
package app.config

data class AppConfig(
    val platform: Platform,
    val apiUrl: String,
    val debug: Boolean,
    val buildVersion: String,
    val buildNumber: Int,
)
