/*
 * Supplies the auth token stored in user preferences through a throwing accessor and a nullable
 * one.
 */
package auth2

import auth.TokenProvider
import preferences.UserPreferencesRepository

class AuthTokenProvider(private val userPreferencesRepository: UserPreferencesRepository) : TokenProvider {

    override fun get(): String {
        // Throws IllegalStateException when no token is stored.
        return getToken() ?: error("Failed to provide auth token. Token is null.")
    }

    fun getToken(): String? {
        return userPreferencesRepository.getToken()
    }
}
