package app.moderation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sectioncolumn.SectionColumnPlaceholder
import app.ui.components.AppBarBackButton
import app.ui.components.BottomSpacer
import tk.welbezo.R
import topappbar.topAppBar

/**
 * The Kotlin form of SearchUserForBanComposables.java (Java cannot call the mangled Text and top
 * bar): the same six slots, each built once, drawing what its Java lambda draws.
 */
internal object SearchUserForBanComposables {

    val searchUserLabel: @Composable () -> Unit = { Text(stringResource(R.string.search_user)) }

    val sectionHeader: @Composable () -> Unit = { AppBarBackButton() }

    val searchBar: @Composable () -> Unit = { topAppBar(title = searchUserLabel, navigationIcon = sectionHeader) }

    val userNameOrIdLabel: @Composable () -> Unit = { Text(stringResource(R.string.user_name_or_id)) }

    val emptyState: @Composable () -> Unit = { SectionColumnPlaceholder() }

    val bottomSpacer: @Composable () -> Unit = { BottomSpacer() }
}
