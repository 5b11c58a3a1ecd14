/*
 * Holds what the login screen draws: loading flags for each provider, optional messages and two
 * alert flags.
 */
package login.ui

data class LoginScreenUiState(
    val googleLoading: Boolean = false,
    val vkLoading: Boolean = false,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    val showConfirmCreateAccountAlert: Boolean = false,
    val showGuestModeAlert: Boolean = false,
)
