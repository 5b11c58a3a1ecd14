/*
 * Holds composable lambdas for the banned-users screen: labels, a progress indicator and dialog
 * button texts. Each is a val in an object, so every caller gets the same lambda instance.
 */
package ban

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.ui.progress.ProgressIndicator
import app.ui.components.AppBarBackButton
import tk.welbezo.R

object BannedUsersListSingletons {
    val blackListLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.black_list))
    }

    val loadingIndicator: @Composable () -> Unit = {
        AppBarBackButton()
    }

    val bannedUsersTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.banned_users))
    }

    val progressIndicator: @Composable () -> Unit = {
        ProgressIndicator()
    }

    /**
     * The RowScope receiver matches the content parameter of Material3 buttons, so this and
     * cancelButton can be passed in directly.
     */
    val yesUnbanButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.yes_unban))
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    val unbanUserLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.unban_user))
    }
}
