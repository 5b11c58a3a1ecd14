/*
 * Holds stateless composable lambdas for the moderators list screen. Most of them show text from
 * string resources. The top bar is assembled by handing the title and back-button lambdas to
 * topAppBar.
 */
package app.moderators

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.sectioncolumn.SectionColumnPlaceholder
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.topAppBar

object ModeratorsListComposables {

    val moderatorsTitle = @Composable { Text(stringResource(R.string.moderators)) }

    val screenSetup = @Composable { AppBarBackButton() }

    /**
     * Reads the two lambdas above when it runs and passes them as the title and navigation-icon
     * slots.
     */
    val topBar = @Composable { topAppBar(title = moderatorsTitle, navigationIcon = screenSetup) }

    val addModeratorLabel = @Composable { Text(stringResource(R.string.add_moderator)) }

    val adminOnlyHint = @Composable { Text(stringResource(R.string.available_only_for_admin)) }

    val adminLabel = @Composable { Text(stringResource(R.string.admin)) }

    val placeholder = @Composable { SectionColumnPlaceholder() }

    val moderatorsLabel = @Composable { Text(stringResource(R.string.moderators)) }

    val placeholderPreview = @Composable { SectionColumnPlaceholder() }

    /**
     * Has a RowScope receiver so it fits slots that expect row content, such as a Material 3
     * Button's content. The other lambdas here take no receiver.
     */
    val yesRemoveButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.yes_remove)) }

    val cancelButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

    val removeFromModerators = @Composable { Text(stringResource(R.string.remove_from_moderators)) }
}
