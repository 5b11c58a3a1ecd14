/*
 * Provides text field helpers in the app's style. FlatTextField wraps OutlinedTextField with
 * singleLine fixed, flatTextFieldContent stacks a headline over one such field, and
 * showErrorMessage draws the error text meant to sit beneath it. The field keeps no state of its
 * own: the caller owns value and updates it from onValueChange.
 */
package textfields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A single-line outlined text field in the app's colours.
 */
@Composable
fun FlatTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    // singleLine is forced, so callers cannot get a multi-line field through this wrapper; every
    // other setting passes straight through.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}

/**
 * A [FlatTextField] with a headline above it; label is the field's leading label (an icon).
 */
@Composable
fun flatTextFieldContent(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    headline: @Composable () -> Unit,
    label: (@Composable () -> Unit)? = null,
    error: Boolean = false,
    enabled: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // modifier sizes and places the whole Column, headline included. The inner field gets no
    // modifier and keeps its default size.
    Column(modifier = modifier) {
        headline()
        // label becomes the field's leadingIcon, while textStyle and placeholder stay at
        // FlatTextField's defaults.
        FlatTextField(
            value = value,
            onValueChange = onValueChange,
            isError = error,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            leadingIcon = label,
        )
    }
}

/**
 * The error text under a field; an empty message draws nothing.
 */
@Composable
fun showErrorMessage(message: String) {
    // An empty message skips the Text entirely, so no 4dp gap is reserved under the field.
    if (message.isNotEmpty()) {
        Text(
            text = message,
            modifier = Modifier.padding(top = 4.dp),
            color = AppTheme.colors.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
