/*
 * Starts LoginActivity with the flags set by setNewTaskFlags, using the given Context.
 */
package login

import android.content.Context
import navigation.NavigationTarget
import ru.welbezo.feature.login.ui.LoginActivity
import ru.welbezo.ui.setNewTaskFlags

class LoginNavigator(private val context: Context) : NavigationTarget {
    override fun navigateToLogin() {
        context.startActivity(LoginActivity.createIntent(context).setNewTaskFlags())
    }
}
