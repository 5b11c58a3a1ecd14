/*
 * Draws one toast as a flat card with the theme's toast background and 16 by 8 dp padding, and
 * centers its text in body2 style.
 */
package app.toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorsProvider
import app.ui.components.FlatCard
import org.jetbrains.compose.resources.stringResource

@Composable
fun render(
    modifier: Modifier = Modifier,
    toast: ToastService.Toast
) {
    FlatCard(
        modifier = modifier,
        content = {
            Box(
                modifier = Modifier.background(ColorsProvider.colors.toastBackground).padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The when is an expression over the sealed Toast, so any new subtype without a
                // branch here stops the code from compiling.
                Text(
                    text = when (toast) {
                        is ToastService.Toast.ResourceToast -> stringResource(toast.resource)
                    },
                    style = MaterialTheme.typography.body2
                )
            }
        }
    )
}
