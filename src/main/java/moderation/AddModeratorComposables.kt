/*
 * Holds fixed screen pieces for adding a moderator as composable lambdas, each showing a localized
 * string or a shared component. userRowPreview builds the app bar from the title and back-button
 * lambdas, and the RowScope lambdas fill button content slots.
 */
package moderation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.progress.ProgressIndicator
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.topAppBar

object AddModeratorComposables {

    /**
     * This lambda uses properties declared below it, which works because it reads them only when
     * it runs, after the object is initialized.
     */
    val userRowPreview: @Composable () -> Unit = {
        topAppBar(title = addModeratorTitle, navigationIcon = addModeratorContent)
    }

    val addModeratorTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.add_moderator))
    }

    val addModeratorContent: @Composable () -> Unit = { AppBarBackButton() }

    val userNameOrIdLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.user_name_or_id))
    }

    val addModeratorProgress: @Composable () -> Unit = { ProgressIndicator() }

    val yesAddButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.yes_add))
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
        )
    }

    val addToModeratorsButton: @Composable () -> Unit = {
        Text(stringResource(R.string.add_to_moderators))
    }
}
