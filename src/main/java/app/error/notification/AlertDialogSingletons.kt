/*
 * Holds shared composable lambdas for alert dialogs: an OK-labelled button body and a ready-made
 * outdated-app dialog.
 */
package app.error.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tk.welbezo.R

object AlertDialogSingletons {
    /**
     * The RowScope receiver matches a button's content slot.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    val outdatedAppContent = @Composable {
        AlertDialogNotificationView(
            "App is outdated",
            "Your application requests and outdated API."
        )
    }
}
