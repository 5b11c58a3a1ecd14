package velrodex.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.common.collectAsOneOff
import app.common.shareLink
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.navigate
import app.createsector.CreateSectorScreen
import app.hallinfo.HallInfoFragment
import app.nav.NavStackFragment
import app.renvonex.TopsListFragment
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import velrodex.ui.HallViewModel.HallEffect
import velrodex.ui.HallViewModel.HallViewModelFactory
import ru.welbezo.ui.findComponentActivity
import ru.welbezo.ui.screens.MainActivity
import sectors.SectorsFragment

class HallScreen(private val hallId: Int) : Screen {

    @Composable
    override fun Content() {
        // Keyed on this screen so the factory lambda stays the same across recompositions; the
        // view model is built for this hallId.
        val factoryCreator = remember(this) {
            { viewModelFactory: HallViewModelFactory ->
                viewModelFactory.create(hallId)
            }
        }
        val context = LocalContext.current
        val viewModel = getScreenModel(factory = factoryCreator)
        val state = viewModel.state.collectAsState().value
        // No router gives null and the fragment-based effects below do nothing, but a router of
        // another type throws.
        val fragmentRouter = LocalRouter.current as NavStackFragment?
        val navigator = LocalNavigator.currentOrThrow
        val effects = viewModel.effects
        // Each effect is handled once, so a navigation or restart is not replayed on
        // recomposition.
        effects.collectAsOneOff { effect ->
            when (effect) {
                is HallEffect.OpenBin -> {
                    fragmentRouter?.push(SectorsFragment.newInstance())
                }
                is HallEffect.OpenHallEditor -> {
                    // Editor screens go on the Voyager stack, while the other destinations are
                    // pushed as fragments.
                    navigator.push(CreateSectorScreen(effect.hallId))
                }
                is HallEffect.OpenSector -> {
                    fragmentRouter?.push(TopsListFragment.newInstance(effect.sectorId))
                }
                is HallEffect.OpenSectorEditor -> {
                    navigator.push(CreateSectorScreen(effect.hallId, effect.sectorId))
                }
                is HallEffect.OpenHallPreview -> {
                    fragmentRouter?.let {
                        navigate(
                            it,
                            Route.EditHall(
                                effect.hall.id,
                                effect.hall.editToken
                            )
                        )
                    }
                }
                HallEffect.RestartActivity -> {
                    // Without a hosting activity there is nothing to restart, so the effect is
                    // dropped.
                    val activity = context.findComponentActivity() ?: return@collectAsOneOff
                    // The new main activity starts before the current one finishes, so the app
                    // never drops to an empty task.
                    context.startActivity(MainActivity.launcher.newIntent(context))
                    activity.finish()
                }
                is HallEffect.ShareLink -> {
                    shareLink(context, effect.url)
                }
                is HallEffect.GotoModerationCenter -> {
                    fragmentRouter?.let {
                        navigate(it, Route.ModerationCenter(effect.hallId))
                    }
                }
                is HallEffect.ShowAboutGym -> {
                    fragmentRouter?.push(HallInfoFragment.newInstance())
                }
            }

        }
        HallStateView(state, viewModel::dispatch)
    }
}
