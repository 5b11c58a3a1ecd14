/*
 * Collects composable lambdas kept as properties of a single object. Each one either fills one
 * slot of the e-mail sign-in screen or renders that screen from a fixed sample state. Because they
 * are vals, each lambda is created once and the same instance is handed to every caller. Texts
 * come from the generated string resources through stringResource.
 */
package auth.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.resources2.Res
import app.resources2.email_field_label
import app.resources2.password_hint
import app.resources2.sign_in_button
import app.theme.spacing
import app.ui.components.AppBarBackButton
import org.jetbrains.compose.resources.stringResource

object EmailLoginComposables  {

    /**
     * Passed as the TopAppBar title so the bar shows no title.
     */
    val emptyPlaceholder = @Composable {}

    val navigationIcon = @Composable {
        AppBarBackButton()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    val topBar = @Composable {
        // The transparent container lets whatever is behind the bar show through, and the top
        // padding comes from the theme's medium spacing.
        TopAppBar(
            title = emptyPlaceholder,
            modifier = Modifier.padding(top = spacing().medium),
            navigationIcon = navigationIcon,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        )
    }

    val emailHeadline = @Composable {
        Text(stringResource(Res.string.email_field_label))
    }

    val emailIcon = @Composable {
        Icon(Icons.Default.Email, contentDescription = "email")
    }

    /**
     * The RowScope receiver matches slots such as a Material 3 Button's content, which takes
     * RowScope.() -> Unit.
     */
    val signInButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.sign_in_button))
    }

    val passwordHintText = @Composable {
        Text(stringResource(Res.string.password_hint))
    }

    /**
     * Fixed sample state with an e-mail error set, rendering the field in its error form.
     */
    val emailFieldWithError: @Composable () -> Unit = {
        EmailLoginScreenStateView(
            state = EmailLoginViewModel.State(
                email = "tester@mail.example",
                emailError = "Такой email уже зарегистрирован",
            ),
            {},
        )
    }
    /**
     * Renders the screen from a default-constructed State, the counterpart of the error sample
     * above.
     */
    val emailFieldEmpty: @Composable () -> Unit = {
        EmailLoginScreenStateView(state = EmailLoginViewModel.State(),{})
    }
}
