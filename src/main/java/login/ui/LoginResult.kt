package login.ui

/**
 * Results of the login flow.
 */
sealed class LoginResult {
    /**
     * Text defaults to null, so a message may have none.
     */
    class Message(val text: String? = null) : LoginResult()
    class Failure(val error: Throwable) : LoginResult()
    data object Cancelled : LoginResult()
}
