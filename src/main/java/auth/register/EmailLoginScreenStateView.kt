/*
 * Renders the email login form from a state snapshot and turns each user action into an Intent
 * passed to dispatch, keeping no logic of its own beyond initial focus. The field's text, error
 * flag and enabled flag, and the button's enabled flag, come straight from state, while the
 * keyboard's Done action and the button both send SendCodeClicked. A registration confirmation
 * dialog is drawn over the form when the state asks for it, and its confirm and dismiss map to
 * RegisterConfirmed and RegisterCancelled.
 */
package auth.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import locals.LocalPlatform as LocalDispatchers
import app.ui.components.LaunchedEffectForFocusRequester
import app.resources2.ComposeResources
import app.resources2.confirm_register_message
import app.resources2.confirm_register_title
import app.resources2.email_login_subtitle
import confirm.confirmDialog
import org.jetbrains.compose.resources.stringResource
import textfields.flatTextFieldContent
import textfields.showErrorMessage

@Composable
internal fun EmailLoginScreenStateView(
    state: EmailLoginViewModel.State,
    dispatch: (EmailLoginViewModel.Intent) -> Unit,
) {
    val platform = LocalDispatchers.current
    // Remembered so the same requester survives recomposition; it must be the instance attached to
    // the text field's focusRequester modifier below for requestFocus to reach that field.
    val emailFocusRequester = remember { FocusRequester() }

    // Focus the empty email field automatically, except on mobile platforms
    LaunchedEffectForFocusRequester(
        block = {
            if (state.email.isEmpty() && !platform.isMobile) {
                emailFocusRequester.requestFocus()
            }
        },
    )

    Scaffold(
        topBar = EmailLoginComposables.topBar,
    ) { p ->
        Column(
            modifier =
                Modifier
                    .padding(p)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Email",
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = stringResource(ComposeResources.SecondResourceGroup.email_login_subtitle),
                style = MaterialTheme.typography.bodyLarge,
            )
            // The field is controlled: it always shows state.email, and each edit only reaches the
            // screen after EmailChanged makes the view model emit new state.
            flatTextFieldContent(
                state.email,
                { input ->
                    dispatch(EmailLoginViewModel.Intent.EmailChanged(input))
                },
                modifier =
                    Modifier
                        .widthIn(max = 350.dp)
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .focusRequester(emailFocusRequester),
                headline = EmailLoginComposables.emailHeadline,
                label = EmailLoginComposables.emailIcon,
                error = state.emailError.isNotEmpty(),
                enabled = state.changeEmailEnabled,
                keyboardActions =
                    KeyboardActions {
                        // Pressing Done on the keyboard dispatches the same intent as the button
                        // below.
                        dispatch(EmailLoginViewModel.Intent.SendCodeClicked)
                    },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
            )
            showErrorMessage(state.emailError)
            Button(
                onClick = {
                    dispatch(EmailLoginViewModel.Intent.SendCodeClicked)
                },
                modifier = Modifier.padding(top = 8.dp),
                enabled = state.sendCodeButtonEnabled,
                content = EmailLoginComposables.signInButtonLabel,
            )
        }
        // Sits inside the Scaffold content after the column, so when shown the dialog appears over
        // the form.
        ConfirmRegisterAlert(state, dispatch)
    }
}

@Composable
private fun ConfirmRegisterAlert(
    state: EmailLoginViewModel.State,
    dispatch: (EmailLoginViewModel.Intent) -> Unit,
) {
    // Visibility is owned entirely by the state: the dialog stays up until the view model emits a
    // state with showConfirmRegister false.
    if (state.showConfirmRegister) {
        confirmDialog(
            stringResource(ComposeResources.SecondResourceGroup.confirm_register_title),
            EmailLoginComposables.emailIcon,
            stringResource(ComposeResources.SecondResourceGroup.confirm_register_message),
            false,
            onConfirm = {
                dispatch(EmailLoginViewModel.Intent.RegisterConfirmed)
            },
            onDismiss = {
                dispatch(EmailLoginViewModel.Intent.RegisterCancelled)
            },
        )
    }
}
