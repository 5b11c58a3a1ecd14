/*
 * Keeps prebuilt composable lambdas that assemble a user profile screen from sample content. The
 * title text and back button are passed as slots into topAppBar, several lambdas show section
 * headings from string resources, and two render UserScreenContent with fixed ProfileViewModel
 * states: one with five sample routes in each list, one with both lists empty. Both pass a handler
 * that drops every event.
 */
package profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sectioncolumn.SectionColumnPlaceholder as SectionColumnSample
import app.ui.SampleData
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.topAppBar

object UserScreenLambdas {
    val userTitleLambda = @Composable {
        Text(stringResource(R.string.user))
    }

    val profileHeaderLambda = @Composable {
        AppBarBackButton()
    }

    /**
     * Reuses the two lambdas above as the bar's title and navigation slots.
     */
    val topBarLambda = @Composable {
        topAppBar(
            title = userTitleLambda,
            navigationIcon = profileHeaderLambda,
        )
    }

    val finishedRoutesLambda = @Composable {
        Text(stringResource(R.string.finished_routes))
    }

    val createdRoutesLambda = @Composable {
        Text(stringResource(R.string.created_routes))
    }

    val allFinishesLambda = @Composable {
        Text(stringResource(R.string.all_finishes))
    }

    val lastFinishedTopsLambda = @Composable {
        Text(stringResource(R.string.last_finished_tops))
    }

    val climbHistoryLambda = @Composable {
        // Shares the same placeholder column as activitySectionLambda.
        SectionColumnSample()
    }

    val hardestFinishedTopsLambda = @Composable {
        Text(stringResource(R.string.hardest_finished_tops))
    }

    val activitySectionLambda = @Composable {
        SectionColumnSample()
    }

    val statsChartLambda = @Composable {
        val state = ProfileViewModel.State(
            110,
            hardestFinishedTops = List(5) {
                // Five identical copies of the sample route, each with its finish cleared.
                SampleData.INSTANCE.flashRoute.copy(finish = null)
            },
            latestFinishedTops = List(5) {
                SampleData.INSTANCE.flashRoute.copy(finish = null)
            },
        )
        UserScreenContent.contentView(state, ::ignoreChange)
    }

    val emptyStatsChartLambda = @Composable {
        // Same state as statsChartLambda but with empty lists, to show the content with nothing to
        // list.
        val state = ProfileViewModel.State(
            110,
            hardestFinishedTops = emptyList(),
            latestFinishedTops = emptyList(),
        )
        UserScreenContent.contentView(state, ::ignoreChange)
    }

    /**
     * Lets the content render without reacting to any event it raises.
     */
    private fun ignoreChange(event: ProfileViewModel.Event) {}
}
