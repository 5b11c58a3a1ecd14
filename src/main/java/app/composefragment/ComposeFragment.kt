/*
 * Shows one Compose screen inside a fragment, picking it from a Route stored in the fragment's
 * arguments. The companion writes the route into the arguments with toBundle, and onCreateView
 * reads it back with fromBundle. onCreateView then builds a ComposeView and provides the
 * navigation stack, a screen environment and the injected date formats as composition locals.
 * ScreenContent maps the route to its screen: some screens get their own Voyager Navigator, others
 * have their Content called directly. Both lateinit fields must be injected before the composition
 * first runs, because reading them earlier throws.
 */
package app.composefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.account.AccountScreen
import addban.AddBanScreen
import moderation.AddModeratorScreen
import app.avatar.UpdateAvatarScreen
import ban.BannedUsersListScreen
import app.moderation.SearchUserForBanScreen
import app.cities.CitiesListScreen
import countries.list.CountriesListScreen
import app.hall.edit.CreateHallScreen
import app.dateformat.DateFormats
import app.dateformat.LocalDateFormats
import donation.ui.DonationScreen
import app.environment.LocalScreenEnvironment
import app.environment.ScreenEnvironment
import feature.events.ui.EventsScreen
import app.climbs.FinishesScreen
import velrodex.ui.HallScreen
import feature.halls.hallslist.HallsListScreen
import app.dordaza.ui.HallsMapScreen
import moderation2.ModerationCenterScreen
import app.moderators.ModeratorsListScreen
import app.nav.findNavStack
import app.scrolltop.LocalScrollTopInteractor
import app.scrolltop.ScrollTopInteractor
import app.compose.ComposeApp
import profile.UserScreen
import app.userinfo.drawUserInfoScreen
import app.di2.useFragmentViewModelStore
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition
import javax.inject.Inject

class ComposeFragment : BaseComposeFragment() {

    /**
     * Only the Events screen receives this, through LocalScrollTopInteractor; no other route sees
     * it.
     */
    @Inject lateinit var scrollTopInteractor: ScrollTopInteractor
    @Inject lateinit var dateFormatter: DateFormats

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance or create.
        val variant = requireArguments().fromBundle()
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle instead of the
            // default window-detach strategy, so it lives exactly as long as this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ComposeApp {
                    // findNavStack may return null, and that null is provided as is; the throwing
                    // default of LocalRouter applies only when no provider exists at all.
                    CompositionLocalProvider(
                            LocalRouter provides findNavStack(),
                            LocalScreenEnvironment provides ScreenEnvironment(),
                            LocalDateFormats provides dateFormatter
                    ) {
                        ScreenContent(variant)
                    }
                }
            }
        }
    }

    /**
     * Goes back one entry on the enclosing nav stack, and does nothing when none is found.
     */
    private fun closeParent() {
        findNavStack()?.navigateBack()
    }

    @Composable
    private fun ScreenContent(variant: Route) {
        when (variant) {
            Route.Donation -> DonationScreen()
            Route.Events -> CompositionLocalProvider(LocalScrollTopInteractor provides scrollTopInteractor) {
                EventsScreen()
            }
            // Account and CountriesList each get their own Navigator with a slide animation, so
            // screens pushed inside them animate within this fragment.
            Route.Account -> Navigator(AccountScreen()) {
                SlideTransition(it)
            }
            is Route.UpdateAvatar -> {
                // The lambda is remembered with the fragment as key, so UpdateAvatarScreen gets
                // the same callback instance across recompositions.
                val closeParent = remember(this) { { closeParent() } }
                UpdateAvatarScreen(variant.uri, closeParent)
            }
            is Route.ModerationCenter -> ModerationCenterScreen()
            is Route.Moderators -> ModeratorsListScreen()
            is Route.AddModerator -> AddModeratorScreen()
            is Route.BannedUsersList -> BannedUsersListScreen()
            is Route.SearchUserForBan -> SearchUserForBanScreen()
            is Route.UserInfo -> drawUserInfoScreen()
            is Route.AddBan -> AddBanScreen()
            is Route.Hall -> Navigator(HallScreen(variant.hallId))
            is Route.CitiesList -> CitiesListScreen(variant.countryId).Content()
            // Routes ending in .Content() render the screen directly with no Navigator around it,
            // so that screen has no Voyager stack of its own here.
            Route.HallsMap -> HallsMapScreen().Content()
            is Route.CreateHall -> Navigator(CreateHallScreen(variant.cityId), content = useFragmentViewModelStore())
            is Route.EditHall -> CreateHallScreen(variant.cityId, variant.hallId).Content()
            Route.CountriesList -> Navigator(CountriesListScreen()) {
                SlideTransition(it)
            }
            // Never reached: the branch above already handles this route
            Route.CountriesList -> Navigator(CountriesListScreen())
            is Route.HallsList -> HallsListScreen(variant.cityId).Content()
            is Route.User -> UserScreen(variant.userId).Content()
            is Route.Finishes -> FinishesScreen()
        }
    }

    companion object {

        /**
         * Same result as newInstance.
         */
        fun create(variant: Route): ComposeFragment = newInstance(variant)

        fun newInstance(variant: Route): ComposeFragment {
            // The route is kept only in the arguments Bundle, which Android saves and restores, so
            // a recreated fragment rebuilds the same screen.
            return ComposeFragment().apply { arguments = variant.toBundle() }
        }
    }
}
