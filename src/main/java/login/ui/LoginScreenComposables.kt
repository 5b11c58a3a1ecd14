/*
 * Exposes composable slots as lambda properties, and each one hands off to the render method of a
 * private object. There are three kinds: button labels that take a RowScope, plain text labels
 * read from string resources, and three states that draw the whole login screen from a fixed
 * LoginScreenUiState. Callers pass these lambdas to slot parameters. The RowScope argument is
 * accepted so that the button-label types match slots that supply one.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tk.welbezo.R

object LoginScreenComposables {
    /**
     * Button-label slots take the RowScope only to match the slot type. Their text is read from
     * resources and upper-cased each time they render.
     */
    val confirmCreateButton: @Composable (RowScope) -> Unit = { ConfirmCreateButtonContent.render(it) }
    val cancelButton: @Composable (RowScope) -> Unit = { CancelButtonContent.render(it) }
    val createNewAccountText: @Composable () -> Unit = { CreateNewAccountTextContent.render() }
    val noAccountText: @Composable () -> Unit = { NoAccountTextContent.render() }
    val loginAsGuestButton: @Composable (RowScope) -> Unit = { LoginAsGuestButtonContent.render(it) }
    val cancelButtonInForm: @Composable (RowScope) -> Unit = { CancelButtonInFormContent.render(it) }
    val guestModeText: @Composable () -> Unit = { GuestModeTextContent.render() }
    val guestModeDescriptionText: @Composable () -> Unit = { GuestModeDescriptionTextContent.render() }
    val loadingDialog: @Composable () -> Unit = { LoadingDialogContent.render() }
    val blankDialog: @Composable () -> Unit = { BlankDialogContent.render() }
    val secondaryDialog: @Composable () -> Unit = { SecondaryDialogContent.render() }

    private object ConfirmCreateButtonContent {
        @Composable
        fun render(scope: RowScope) {
            // uppercase() converts with invariant rules, so the resource can be stored in normal
            // case; for example, a value of "Yes, create" would render as "YES, CREATE".
            val text = stringResource(R.string.yes_create).uppercase()
            Text(text = text)
        }
    }

    private object CancelButtonContent {
        @Composable
        fun render(scope: RowScope) {
            val text = stringResource(R.string.cancel).uppercase()
            Text(text = text)
        }
    }

    private object CreateNewAccountTextContent {
        @Composable
        fun render() {
            Text(text = stringResource(R.string.create_new_account))
        }
    }

    private object NoAccountTextContent {
        @Composable
        fun render() {
            Text(text = stringResource(R.string.no_account_with_specified_profile))
        }
    }

    private object LoginAsGuestButtonContent {
        @Composable
        fun render(scope: RowScope) {
            val text = stringResource(R.string.login_as_guest).uppercase()
            Text(text = text)
        }
    }

    private object CancelButtonInFormContent {
        @Composable
        fun render(scope: RowScope) {
            // Renders the same label as CancelButtonContent, so changing R.string.cancel affects
            // both slots.
            val text = stringResource(R.string.cancel).uppercase()
            Text(text = text)
        }
    }

    private object GuestModeTextContent {
        @Composable
        fun render() {
            Text(text = stringResource(R.string.guest_mode))
        }
    }

    private object GuestModeDescriptionTextContent {
        @Composable
        fun render() {
            Text(text = stringResource(R.string.guest_mode_description))
        }
    }

    private object LoadingDialogContent {
        @Composable
        fun render() {
            // Draws the whole login screen, not just a dialog body. The empty onIntent lambda
            // discards every intent the screen emits in this state.
            displayLoginScreen(
                state = LoginScreenUiState(
                    statusMessage = "Загрузка аккаунта...",
                    errorMessage = "Что-то пошло не так..."
                ),
                onIntent = {}
            )
        }
    }

    private object BlankDialogContent {
        @Composable
        fun render() {
            displayLoginScreen(
                state = LoginScreenUiState(),
                onIntent = {}
            )
        }
    }

    private object SecondaryDialogContent {
        @Composable
        fun render() {
            displayLoginScreen(
                state = LoginScreenUiState(showGuestModeAlert = true),
                onIntent = {}
            )
        }
    }
}
