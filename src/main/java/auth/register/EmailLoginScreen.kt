/*
 * Hosts the email login step as a navigable screen: it obtains a view model from Koin, passing the
 * login mode wrapped in ScenarioArg, renders the collected state through EmailLoginScreenStateView
 * with handleIntent as the dispatcher, and turns each GotoCode effect into navigation to the
 * code-entry screen.
 */
package auth.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.common.collectAsOneOff
import app.emailcode.ui.EmailCodeScreen
import app.emaillogin.EmailLoginFlowScreen
import cafe.adriel.voyager.core.screen.Screen
import app.emaillogin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.core.parameter.parametersOf

class EmailLoginScreen(
    private val scenario: EmailLoginFlowScreen.LoginMode,
) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm: EmailLoginViewModel = koinScreenModel(
            parameters = { parametersOf(EmailLoginViewModel.ScenarioArg(scenario)) },
        )
        vm.effects.collectAsOneOff { effect ->
            when (effect) {
                is EmailLoginViewModel.Effect.GotoCode -> {
                    // Push keeps this screen on the back stack beneath the code screen, which
                    // receives the effect's email and action.
                    navigator.push(
                        EmailCodeScreen(
                            email = effect.email,
                            action = effect.action,
                        ),
                    )
                }
            }
        }

        val state = vm.state.collectAsState().value
        EmailLoginScreenStateView(state, vm::handleIntent)
    }
}
