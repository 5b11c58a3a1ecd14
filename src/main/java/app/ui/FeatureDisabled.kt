/*
 * Fills all available space and shows the feature-disabled string centred, using the theme's
 * on-surface colour and small headline style.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import tk.welbezo.R

@Composable
fun FeatureDisabled(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before fillMaxSize, so padding it adds shrinks the area the
    // text is centred in.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.feature_disabled),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}
