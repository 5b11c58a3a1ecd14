/*
 * Holds ready-made composable lambdas for a user info and moderation screen, kept as vals on one
 * object so each lambda is created once and can be passed as slot content. Most of them show a
 * single Text resolved from a string resource. The toolbar shows a back button, and the
 * User-taking lambdas render a UserRow. banReasonContent stacks that row above a labelled ban
 * reason. No state is shared between them.
 */
package ixberen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.moderation.ui.UserRow
import app.ui.components.AppBarBackButton
import models.entities.HallBan
import models.entities.User
import tk.welbezo.R

object UserInfoScreenComposables {
    val aboutUser: @Composable () -> Unit = {
        Text(stringResource(R.string.about_user))
    }

    /**
     * Unlike its neighbours, this slot shows the shared back button instead of a text label.
     */
    val toolbar: @Composable () -> Unit = {
        AppBarBackButton()
    }

    val accountId: @Composable () -> Unit = {
        Text(stringResource(R.string.account_id))
    }

    val registered: @Composable () -> Unit = {
        Text(stringResource(R.string.registered))
    }

    val userActions: @Composable () -> Unit = {
        Text(stringResource(R.string.user_actions))
    }

    val createdNewRoutes: @Composable () -> Unit = {
        Text(stringResource(R.string.created_new_routes))
    }

    val changedRoutes: @Composable () -> Unit = {
        Text(stringResource(R.string.changed_routes))
    }

    val finishedRoutes: @Composable () -> Unit = {
        Text(stringResource(R.string.finished_routes))
    }

    val createdSectors: @Composable () -> Unit = {
        Text(stringResource(R.string.created_sectors))
    }

    val postedComments: @Composable () -> Unit = {
        Text(stringResource(R.string.posted_comments))
    }

    val deleteAllFinishes: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_all_finishes))
    }

    val deleteAllFinishesDesc: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_all_finishes_desc))
    }

    val deleteAllActions: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_all_actions))
    }

    val deleteAllActionsDesc: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_all_actions_desc))
    }

    val removeBan: @Composable () -> Unit = {
        Text(stringResource(R.string.remove_ban))
    }

    val banUser: @Composable () -> Unit = {
        Text(stringResource(R.string.ban_user))
    }

    val banUserDesc: @Composable () -> Unit = {
        Text(stringResource(R.string.ban_user_desc))
    }

    /**
     * Renders exactly what routeItemDesc renders, a UserRow for the given user.
     */
    val routeItem: @Composable (User) -> Unit = {
        UserRow(it)
    }

    val routeItemDesc: @Composable (User) -> Unit = {
        UserRow(it)
    }

    /**
     * The Pair is destructured in the parameter list, so callers pass user and ban together as one
     * value.
     */
    val banReasonContent: @Composable (Pair<User, HallBan>) -> Unit = { (user, hallBan) ->
        Column {
            UserRow(user)
            // Sets a fixed 16 dp gap between the user row and the reason block.
            Spacer(Modifier.height(16.dp))
            // The colon is appended in code, not taken from the resource, and bold weight sets the
            // label apart from the reason below it.
            Text(stringResource(R.string.ban_reason) + ":", fontWeight = FontWeight.Bold)
            // Shows the stored reason text as is, with no placeholder when it is empty.
            Text(hallBan.reason)
        }
    }
}
