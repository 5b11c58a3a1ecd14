/*
 * Hosts a nested Voyager navigator that starts at EmailLoginScreen with the chosen mode and shows
 * whichever step is on top. Back presses pop steps until only the first is left, then call
 * onDismiss.
 */
package app.emaillogin

import androidx.compose.runtime.Composable
import app.ui.components.AndroidBackHandler
import auth.register.EmailLoginScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

class EmailLoginFlowScreen(private val scenario: LoginMode, private val onComplete: () -> Unit, private val onDismiss: () -> Unit) : Screen {
    enum class LoginMode {
        LoginOrRegister,
        Linking
    }

    @Composable
    override fun Content() {
        Navigator(EmailLoginScreen(scenario)) { navigator ->
            // Back goes to the previous step, or dismisses the whole flow from its first screen
            AndroidBackHandler {
                if (navigator.canPop) {
                    navigator.pop()
                } else {
                    onDismiss.invoke()
                }
            }
            CurrentScreen()
        }
    }

    /**
     * The navigator never calls onComplete itself; it runs only when something calls this method.
     */
    fun complete() {
        onComplete.invoke()
    }
}
