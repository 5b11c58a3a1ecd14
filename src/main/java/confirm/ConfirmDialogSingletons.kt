/*
 * Holds preset composable lambdas that show the stateless ConfirmDialog with a fixed sample title
 * and content and with no-op callbacks. One shows the idle state and one shows the done state.
 */
package confirm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources2.ComposeResources
import app.resources2.getSlot04
import app.resources2.getSlot08
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas, including sample dialogs for previews.
private object ConfirmDialogSingletons {
    /**
     * The RowScope receiver lets this serve as a TextButton content slot, and it shows the same
     * getSlot04 string as the dialog's dismiss button.
     */
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(ComposeResources.SecondResourceGroup.getSlot04))
    }
    val contentLambda: @Composable (() -> Unit) = {
        Text("Content")
    }
    val titleLambda: @Composable (() -> Unit) = {
        ConfirmDialog(
            title = "Title",
            content = contentLambda,
            confirmButtonText = stringResource(ComposeResources.SecondResourceGroup.getSlot08),
            loading = false,
            done = false,
            onConfirm = { },
            onDismiss = { },
        )
    }
    val secondContentLambda: @Composable (() -> Unit) = {
        Text("Content")
    }
    /**
     * Differs from titleLambda only in done = true, so the confirm button shows ButtonState.Done
     * and the dismiss button is disabled.
     */
    val secondTitleLambda: @Composable (() -> Unit) = {
        ConfirmDialog(
            title = "Title",
            content = secondContentLambda,
            confirmButtonText = stringResource(ComposeResources.SecondResourceGroup.getSlot08),
            loading = false,
            done = true,
            onConfirm = { },
            onDismiss = { },
        )
    }
}
