/*
 * Holds composable lambdas as fields of a single object so callers share them. The OK label fills
 * NotifyDialog's confirm button, and the two account strings are combined into a NotifyDialog.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tk.welbezo.R

internal object ComposableSingletons {
    /**
     * uppercase() without a locale argument uses invariant rules, not the device locale.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok).uppercase())
    }

    val accountExistsText: @Composable () -> Unit = {
        Text(stringResource(R.string.such_account_already_exists))
    }

    val failedAddAccountText: @Composable () -> Unit = {
        Text(stringResource(R.string.failed_to_add_account))
    }

    /**
     * The empty onDismiss means neither OK nor an outside tap removes this dialog; it stays up
     * while it is in composition.
     */
    val notifyDialogContent: @Composable () -> Unit = {
        NotifyDialog(
            title = accountExistsText,
            text = failedAddAccountText,
            onDismiss = {}
        )
    }
}
