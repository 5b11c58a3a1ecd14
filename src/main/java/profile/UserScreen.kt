package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.navigate
import cafe.adriel.voyager.core.screen.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import quanolor.TopFragment

/**
 * Screen for one user; userId also fills the Finishes and User routes. Effects are dropped while
 * LocalRouter provides no router, and GotoTop replaces the current screen rather than pushing.
 */
class UserScreen(
    private val userId: Int
) : Screen {

    @Composable
    override fun Content() {
        // Koin passes userId to the view model wrapped in ProfileArg, so the view model is built
        // for this user.
        val viewModel: UserViewModel = koinViewModel(parameters = {
            parametersOf(UserViewModel.ProfileArg(userId))
        })

        // Collect state
        val state by viewModel.state.collectAsState()

        // Get router from LocalRouter
        val router = LocalRouter.current

        // Push effect handler for navigation
        PushEffectHandler(viewModel.effects) { effect ->
            when (effect) {
                is UserViewModel.ProfileEffect.GotoFinishes -> router?.navigate(Route.Finishes(userId = userId))
                is UserViewModel.ProfileEffect.GotoTop -> router?.replace(TopFragment.FACTORY.create(effect.topId))
                is UserViewModel.ProfileEffect.GotoUser -> router?.navigate(Route.User(userId = userId))
            }
        }

        // Render Compose UI
        UserScreenContent(
            state = state,
            onIntent = { intent ->
                viewModel.dispatch(intent)
            }
        )
    }
}
