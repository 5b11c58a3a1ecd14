/*
 * Shows the email-code entry step for one email and AccountAction. It obtains an
 * EmailCodeViewModel from Koin and passes both values to it as its Arg. The view model's state is
 * collected into the stateless EmailCodeScreen composable, which sends user intents back through
 * dispatch. The one-off SuccessfullyFinishFlow effect hands control back to the enclosing login
 * flow.
 */
package app.emailcode.ui

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import app.emaillogin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.emaillogin.EmailLoginFlowScreen
import models.entities.AccountAction
import org.koin.core.parameter.parametersOf
import app.common.collectAsOneOff
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

class EmailCodeScreen(
    private val email: String,
    private val action: AccountAction,
) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val stateHolder = koinScreenModel<EmailCodeViewModel> { parametersOf(EmailCodeViewModel.Arg(email, action)) }
        stateHolder.effects.collectAsOneOff {
            when(it) {
                EmailCodeViewModel.Effect.SuccessfullyFinishFlow -> {
                    // This screen must live in a nested navigator whose top screen is
                    // EmailLoginFlowScreen; otherwise finishing throws IllegalStateException
                    // instead of completing the flow.
                    val parent = navigator.parent ?: throw IllegalStateException("Parent navigator is not provided")
                    with(parent.lastItem as? EmailLoginFlowScreen ?: throw IllegalStateException("Parent screen is not ${EmailLoginFlowScreen::class}, ${parent.lastItem::class} given.")) {
                        complete()
                    }
                }
            }
        }
        val state by stateHolder.getState().collectAsState()

        EmailCodeScreen(
            state = state,
            onIntent = stateHolder::dispatch,
        )
    }
}
