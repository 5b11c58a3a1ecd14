package moderation2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.topAppBar

/**
 * The Kotlin form of ModerationCenterComposables.java and its five lambdas (Java cannot call the
 * mangled Text and the top bar): each slot is built once and draws what its Java lambda draws.
 */
internal object ModerationCenterComposables {

    val titleLabel: @Composable () -> Unit = { Text(stringResource(R.string.moderation_center)) }

    val leadingIconSlot: @Composable () -> Unit = { AppBarBackButton() }

    /**
     * A top bar from titleLabel and leadingIconSlot (the Java names it bottomBarSlot).
     */
    val topBarSlot: @Composable () -> Unit = { topAppBar(title = titleLabel, navigationIcon = leadingIconSlot) }

    val moderatorsLabel: @Composable () -> Unit = { Text(stringResource(R.string.moderators)) }

    val blackListLabel: @Composable () -> Unit = { Text(stringResource(R.string.black_list)) }
}
