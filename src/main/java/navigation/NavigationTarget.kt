package navigation

/**
 * Where the app goes when the session ends; LoginNavigator opens the login screen.
 */
interface NavigationTarget {
    fun navigateToLogin()
}
