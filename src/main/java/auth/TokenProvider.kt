package auth

/**
 * Gives the bearer token of the signed-in user for authorised server calls.
 */
interface TokenProvider {
    fun get(): String
}
