package telemetry

/**
 * Sends caught errors and breadcrumbs to the crash reporter.
 */
interface ErrorReporter {
    fun recordException(throwable: Throwable, vararg params: Pair<String, String?>)

    fun log(message: String)

    fun setUserId(id: Int?)
}
