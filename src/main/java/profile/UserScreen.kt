package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.common.collectAsOneOff
import cafe.adriel.voyager.core.screen.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import quanolor.TopFragment

/**
 * Screen for one user; userId also fills the Finishes route. Effects are dropped while
 * LocalRouter provides no router.
 */
class UserScreen(
    private val userId: Int
) : Screen {

    @Composable
    override fun Content() {
        // Koin passes userId to the view model wrapped in Arg, so the view model is built
        // for this user.
        val viewModel: ProfileViewModel = koinViewModel(parameters = {
            parametersOf(ProfileViewModel.Arg(userId))
        })

        // Collect state
        val state by viewModel.state.collectAsState()

        // Get router from LocalRouter
        val router = LocalRouter.current

        // Push effect handler for navigation
        viewModel.effects.collectAsOneOff { effect ->
            when (effect) {
                is ProfileViewModel.Effect.GotoFinishes -> router?.pushVariant(Route.Finishes(userId = userId))
                is ProfileViewModel.Effect.GotoTop -> router?.pushFragment(TopFragment.newInstanceWithTopId(effect.topId))
                is ProfileViewModel.Effect.GotoUser -> router?.pushVariant(Route.User(userId = effect.userId))
            }
        }

        // Render Compose UI
        UserScreenContent.contentView(
            state = state,
            onEvent = { intent ->
                viewModel.handleEvent(intent)
            }
        )
    }
}
