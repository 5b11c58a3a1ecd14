package auth

/**
 * Signs the user out: the session and local data are cleared and the login screen shows.
 */
interface Logout {
    suspend fun logout()
}
