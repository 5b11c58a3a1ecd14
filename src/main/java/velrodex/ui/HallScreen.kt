/*
 * Shows one hall, chosen by hallId, as a Voyager screen. It builds a view model for that id,
 * renders its state through HallStateView and sends user intents back to handleIntent. One-off
 * effects from the view model are turned into actions here. Editor effects push Voyager screens,
 * while most others go through the fragment router taken from LocalRouter.
 */
package velrodex.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.common.collectAsOneOff
import app.common.shareLink
import app.composefragment.LocalRouter
import app.composefragment.Route
import app.composefragment.pushVariant
import app.createsector.CreateSectorScreen
import app.hallinfo.HallInfoFragment
import app.nav.NavStackFragment
import app.renvonex.TopsListFragment
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import velrodex.ui.HallViewModel.HallEffect
import velrodex.ui.HallViewModel.HallViewModelFactory
import ru.welbezo.ui.findComponentActivity
import ru.welbezo.ui.screens.MainActivity
import sectors.SectorsFragment
import org.koin.compose.koinInject

class HallScreen(private val hallId: Int) : Screen {
    // Screen models are stored by the screen's key: each hall screen has its own, so a hall opened from a link
    // does not get the model of the home hall's screen in the tops tab.
    override val key: ScreenKey = uniqueScreenKey


    @Composable
    override fun Content() {
        // The view model is built once for this screen, for this hallId.
        val viewModelFactory = koinInject<HallViewModelFactory>()
        val context = LocalContext.current
        val viewModel = rememberScreenModel { viewModelFactory.create(hallId) }
        val state = viewModel.state.collectAsState().value
        // A null router is allowed, and effects that need it are then ignored. A router of any
        // other type would make the cast throw.
        val fragmentRouter = LocalRouter.current as NavStackFragment?
        val navigator = LocalNavigator.currentOrThrow
        val effects = viewModel.effects
        // Each effect is handled once as it arrives. Hall and sector editors open on this Voyager
        // navigator, while the bin, sector, preview, moderation and info effects go through the
        // fragment router.
        effects.collectAsOneOff { effect ->
            when (effect) {
                is HallEffect.OpenBin -> {
                    fragmentRouter?.pushFragment(SectorsFragment.newInstance())
                }
                is HallEffect.OpenHallEditor -> {
                    navigator.push(CreateSectorScreen(effect.hallId))
                }
                is HallEffect.OpenSector -> {
                    fragmentRouter?.pushFragment(TopsListFragment.newInstance(effect.sectorId))
                }
                is HallEffect.OpenSectorEditor -> {
                    // This is the same editor screen as for the hall, but it is also given the
                    // sector id.
                    navigator.push(CreateSectorScreen(effect.hallId, effect.sectorId))
                }
                is HallEffect.OpenHallPreview -> {
                    fragmentRouter?.pushVariant(
                        Route.EditHall(
                            effect.hall.cityId,
                            effect.hall.id
                        )
                    )
                }
                HallEffect.RestartActivity -> {
                    // If no activity is found behind this context, the restart is skipped and
                    // nothing is started.
                    val activity = context.findComponentActivity() ?: return@collectAsOneOff
                    context.startActivity(MainActivity.createIntent(context))
                    // The current activity is finished only after the new MainActivity has been
                    // started, so it does not stay on the back stack.
                    activity.finish()
                }
                is HallEffect.ShareLink -> {
                    shareLink(context, effect.url)
                }
                is HallEffect.GotoModerationCenter -> {
                    fragmentRouter?.pushVariant(Route.ModerationCenter(effect.hallId))
                }
                is HallEffect.ShowAboutGym -> {
                    fragmentRouter?.pushFragment(HallInfoFragment.newInstance(effect.hall))
                }
            }

        }
        // User actions go back to the view model as intents, and any effects they cause return
        // through the collector above.
        HallStateView(state, viewModel::handleIntent)
    }
}
