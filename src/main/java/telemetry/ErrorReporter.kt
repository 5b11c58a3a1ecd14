package telemetry

/**
 * Records handled errors and breadcrumbs for crash reporting; FirebaseErrorReporter is the app's
 * implementation.
 */
interface ErrorReporter {
    fun recordException(throwable: Throwable, vararg params: Pair<String, String?>)

    fun log(message: String)

    fun setUserId(id: Int?)
}
