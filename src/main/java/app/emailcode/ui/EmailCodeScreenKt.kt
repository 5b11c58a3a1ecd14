/*
 * Renders the confirmation-code entry screen from a State snapshot and reports each edit back as
 * an Intent.CodeChanged, leaving validation and submission to whoever handles onIntent.
 * EmailCodeScreen only forwards to the private view, which builds a scaffold with a back-arrow
 * icon, a title, a hint, one code field and the error text under it. The field's value, error flag
 * and enabled flag come straight from State, so it shows only what the caller's state holds. A
 * focus requester is attached to the field, and a lambda that requests focus on it is handed to a
 * shared effect helper.
 */
package app.emailcode.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import textfields.FlatTextField
import textfields.showErrorMessage
import app.emailcode.ui.EmailCodeViewModel.Intent
import app.emailcode.ui.EmailCodeViewModel.State
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.ui.components.LaunchedEffectForFocusRequester
import locals.LocalPlatform
import app.resources2.Res
import app.resources2.confirmation_code_hint
import app.resources2.enter_the_confirmation_code

@Composable
fun EmailCodeScreen(
    state: State,
    onIntent: (Intent) -> Unit
) {
    // Public entry point; passes the same state and callback through unchanged.
    EmailCodeScreenStateView(state, onIntent)
}

@Composable
private fun EmailCodeScreenStateView(state: State, onIntent: (Intent) -> Unit) {
    // Read here so the placeholder below can pick its vertical offset per platform.
    val platform = LocalPlatform.current
    // Remembered so one requester stays tied to the field's focusRequester modifier across
    // recompositions instead of a fresh, unattached one each time.
    val focusManager = remember {
        FocusRequester()
    }
    // Wrapped in remember so the helper below receives the same lambda instance on every
    // recomposition; calling it moves focus to the code field.
    val onClear: () -> Unit = remember { { focusManager.requestFocus() } }
    LaunchedEffectForFocusRequester(onClear)

    Scaffold(topBar = {
        Icon(painter = painterResource(EmailCodeButtonsResources.backArrowIc), contentDescription = "back")
    }, content = {
        Column(
            modifier = Modifier.padding(it)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Res.string.enter_the_confirmation_code),
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = stringResource(Res.string.confirmation_code_hint),
                style = MaterialTheme.typography.bodyLarge
            )
            // Every keystroke goes out as an intent and the field shows only state.code, so
            // anything the handler trims never appears; an empty codeError means no error. The
            // placeholder shares the field's monospace style so its six asterisks line up with
            // typed digits, and is shifted 4 dp down only where the platform flag asks for it.
            FlatTextField(
                value = state.code,
                onValueChange = { newCode ->
                    onIntent(Intent.CodeChanged(newCode))
                },
                isError = state.codeError.isNotEmpty(),
                enabled = state.codeChangeEnabled,
                modifier = Modifier.widthIn(max = 150.dp)
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .focusRequester(focusManager),
                textStyle = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 4.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                placeholder = {
                    Text(
                        text = buildString { repeat(6) { append("*") } },
                        modifier = Modifier.fillMaxWidth()
                            .offset(y = (if (platform.needsPlaceholderOffset) 4 else 0).dp),
                        style = TextStyle(
                            fontSize = 22.sp,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 4.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            )
            // Called with the error string even when it is empty; what an empty message renders is
            // left to showErrorMessage.
            showErrorMessage(state.codeError)
        }
    })
}
