/*
 * Wraps the Material 3 TextField as a single-line search input with a leading search icon, corners
 * rounded by the app's shared corner radius, and the theme's text field colors. The caller owns
 * the text state, because value and onValueChange pass straight through, so the field shows only
 * what the caller stores.
 */
package searchfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle
import theme.Dimens
import theme.themedColors

/**
 * Search input that always fills the available width. The trailing slot shows a small progress
 * indicator only when showIcon is true.
 */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showIcon: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
) {
    // The caller's modifier comes first in the chain, and the width fill is appended after it.
    val themedModifier = modifier
        .fillMaxWidth()
    val cornerRadius = Dimens.cornerRadius
    // maxLines = 1 keeps the query on one line, and the search icon has a null content
    // description, so accessibility services treat it as decorative.
    TextField(value = value,
        onValueChange = onValueChange,
        modifier = themedModifier,
        enabled = enabled,
        placeholder = placeholder,
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        trailingIcon = {
            if (showIcon) {
                // The trailing lambda is always passed to TextField, and when showIcon is false it
                // emits nothing.
                ProgressIndicator(style = ProgressStyle.Small)
            }
        },
        maxLines = 1,
        shape = RoundedCornerShape(cornerRadius),
        colors = TextFieldDefaults.themedColors(),
    )
}
