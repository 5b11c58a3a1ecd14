/*
 * Shows the login screen and turns one-off navigation events from the login view model into
 * actions: starting a provider sign-in, opening the main activity, or pushing the email login
 * flow. The view model's state is collected and drawn by displayLoginScreen, and user input goes
 * back through onIntent. Provider results come back as FinishAuth intents, so the view model both
 * starts and finishes provider sign-in.
 */
package login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.emaillogin.EmailLoginFlowScreen
import ru.welbezo.ui.findComponentActivity
import ru.welbezo.ui.screens.MainActivity

class LoginScreen : Screen {

    @Composable
    override fun Content() {
        val viewModel: LoginViewModel = koinViewModel()
        val uiState by viewModel.state.collectAsState()

        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow

        // Each result is passed on as a FinishAuth intent, and GotoProviderScreen events invoke
        // this launcher with their provider.
        val authLauncher = rememberAuthLauncher { provider, result ->
            viewModel.onIntent(
                LoginViewModel.LoginIntent.FinishAuth(provider = provider, result = result)
            )
        }

        // Keyed on Unit, so events are collected once while the screen is in composition rather
        // than restarted on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is LoginViewModel.LoginNavEvent.GotoProviderScreen ->
                        authLauncher(event.provider)
                    LoginViewModel.LoginNavEvent.GotoMainScreen -> {
                        // If no activity is found, this event is dropped and collection goes on.
                        val activity = context.findComponentActivity() ?: return@collect
                        activity.startActivity(MainActivity.createIntent(activity))
                        activity.finish()
                    }

                    LoginViewModel.LoginNavEvent.GotoEmailScreen -> {
                        navigator.push(
                            EmailLoginFlowScreen(
                                scenario = EmailLoginFlowScreen.LoginMode.LoginOrRegister,
                                onComplete = {
                                    context.startActivity(MainActivity.createIntent(context))
                                    context.findComponentActivity()?.finish()
                                },
                                onDismiss = { navigator.pop() }
                            )
                        )
                    }
                }
            }
        }

        displayLoginScreen(
            state = uiState,
            onIntent = viewModel::onIntent
        )
    }
}
