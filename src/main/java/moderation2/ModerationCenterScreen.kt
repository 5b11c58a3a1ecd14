/*
 * Shows a moderation screen with two navigation buttons and routes the user to the moderators list
 * or the banned-users list. A click becomes an intent, and the view model turns the intent into a
 * navigation event carrying the hall id. The screen collects those one-off events and pushes the
 * matching route, so navigation is driven by the view model rather than by the buttons themselves.
 */
package moderation2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.NavigationListButton
import app.sectioncolumn.addItemsBuilder
import theme.AppTheme
import app.ui.components.paddingWithFixMaterial3BottomPadding

@Composable
internal fun ModerationCenterScreen() {
    val viewModel = koinViewModel<ModerationCenterViewModel>()

    val router = LocalRouter.current
    // Each event maps to one route with the same hall id; because the router is called with ?., an
    // event is silently dropped when no router is provided.
    viewModel.store.collectAsOneOff {
        when (it) {
            is ModerationCenterViewModel.NavigationEvent.GotoBans -> {
                router?.pushVariant(Route.BannedUsersList(hallId = it.hallId))
            }

            is ModerationCenterViewModel.NavigationEvent.GotoModerators -> {
                router?.pushVariant(Route.Moderators(hallId = it.hallId))
            }
        }
    }

    // Only the dispatch function is passed down, so the stateless view never touches the view
    // model directly.
    ModerationCenterStateView(onIntent = viewModel::dispatch)
}

@Composable
private fun ModerationCenterStateView(onIntent: (ModerationCenterViewModel.Intent) -> Unit) {
    AppTheme {
        Scaffold(
            topBar = ModerationCenterComposables.topBarSlot,
            content = { paddingValues ->
                val modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues = paddingValues)
                LazySectionColumn(
                    modifier = modifier,
                    content = {
                        addItemsBuilder {
                            // The order of the add calls sets the on-screen order: moderators
                            // first, then the blacklist.
                            add {
                                NavigationListButton(
                                    headlineContent = ModerationCenterComposables.moderatorsLabel,
                                    onClick = { onIntent(ModerationCenterViewModel.Intent.ModeratorsClicked) }
                                )
                            }
                            add {
                                NavigationListButton(
                                    headlineContent = ModerationCenterComposables.blackListLabel,
                                    onClick = { onIntent(ModerationCenterViewModel.Intent.BansClicked) }
                                )
                            }
                        }
                    }
                )
            }
        )
    }
}
