/*
 * Hosts the four main tabs: a bottom navigation bar drives an IndexedStackFragment whose children
 * are per-tab NavStackFragments indexed by Tab ordinal. onCreate builds that container once,
 * seeding the tops stack from selections saved in UserPreferencesRepository, and commits it under
 * the tag "navFrag". After a restore, onCreate skips this and onViewCreated finds the container
 * again by that tag. Tapping another tab switches the index, while tapping the current tab runs a
 * per-tab reselect action. Window insets size the bottom bar and lift the content above the
 * keyboard.
 */
package app.tabs

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.common.dpToPx
import app.composefragment.ComposeFragment
import app.composefragment.Route
import profile.LocalProfileRepository
import app.nav.IndexedStackFragment
import app.nav.NavStackFragment
import preferences.UserPreferencesRepository
import app.profile.SettingsFragment
import app.scrolltop.ScrollTopInteractor
import app.renvonex.TopsListFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import rankings.ui.RankingsScreenFragment
import ru.welbezo.databinding.FragTabBarBinding
import telemetry.ErrorReporter
import tk.welbezo.R

@AndroidEntryPoint
class TabBarFragment : BaseFragment(R.layout.frag_tab_bar) {
    private val binding by viewBinding(FragTabBarBinding::bind)

    @Inject
    lateinit var featureFlags: LocalProfileRepository

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var errorReporter: ErrorReporter

    @Inject
    lateinit var scrollTopInteractor: ScrollTopInteractor

    /**
     * Set in onCreate on a fresh start or in onViewCreated after a restore; the tab listeners read
     * it, so it must be assigned before any click arrives.
     */
    private lateinit var navigationSwitchFragment: IndexedStackFragment


    /**
     * Reselect behaviour depends on the tab: TOPS trims its stack, RATING and EVENTS ask the
     * scroll interactor to scroll to top, and any other index pops its stack to the root.
     */
    private fun onTabReselected() {
        val currentIndex = navigationSwitchFragment.currentIndex
        if (currentIndex == Tab.TOPS.ordinal) {
            val currentFragment = navigationSwitchFragment.topFragment
            if (currentFragment is NavStackFragment) {
                // Trim the tops stack back to its first three entries
                if (currentFragment.childFragmentManager.backStackEntryCount > 3) {
                    // The count is read once before popping, since popBackStack only enqueues a
                    // pop; with 5 entries, 2 pops are queued and 3 remain.
                    val entriesToRemove = currentFragment.childFragmentManager.backStackEntryCount - 3
                    repeat(entriesToRemove) {
                        currentFragment.childFragmentManager.popBackStack()
                    }
                }
            }
        } else if (currentIndex == Tab.RATING.ordinal || currentIndex == Tab.EVENTS.ordinal) {
            scrollTopInteractor.scrollTop()
        } else {
            val currentFragment = navigationSwitchFragment.topFragment
            if (currentFragment is NavStackFragment) {
                currentFragment.popToRoot()
            }
        }
    }

    private companion object {}

    /**
     * Declaration order matters: each ordinal is the index of the matching stack in the list built
     * in onCreate, so reordering entries would send clicks to the wrong tab.
     */
    enum class Tab {
        TOPS, RATING, EVENTS, SETTINGS
    }

    private fun applyInsets(v: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.bottombar.apply {
            // The bar is 48dp plus the bottom system bar inset, so its items stay clear of the
            // navigation bar.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { height = requireContext().dpToPx(48f) + systemBarInsets.bottom }
        }

        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
        binding.appContent.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // With the keyboard open, bar height plus margin equals the keyboard height; for
                // example a 900px keyboard, 120px system bar and 48dp of 144px give a margin of
                // 636px.
                if (keyboard.bottom > 0) {
                    bottomMargin = keyboard.bottom - systemBarInsets.bottom - requireContext().dpToPx(48f)
                } else {
                    bottomMargin = 0
                }
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Each known item logs the click and then selects its tab; an unknown id returns false, so the
     * bar does not show it as selected.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_tops -> {
                errorReporter.log("Click tab TOPS")
                selectTab(Tab.TOPS)
                true
            }

            R.id.action_ratings -> {
                errorReporter.log("Click tab RATING")
                selectTab(Tab.RATING)
                true
            }

            R.id.action_events -> {
                errorReporter.log("Click tab EVENTS")
                selectTab(Tab.EVENTS)
                true
            }

            R.id.action_settings -> {
                errorReporter.log("Click tab SETTINGS")
                selectTab(Tab.SETTINGS)
                true
            }

            else -> false
        }
    }

    private fun selectTab(tab: Tab) {
        // Tapping the tab that is already shown triggers the reselect action instead of switching.
        if (navigationSwitchFragment.currentIndex == tab.ordinal) {
            onTabReselected()
        } else {
            navigationSwitchFragment.selectIndex(tab.ordinal)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyInsets(v, insets)
        }

        binding.bottombar.setOnNavigationItemSelectedListener { item ->
            onNavItemSelected(item)
        }

        // On restore onCreate built nothing, so the container re-created by the fragment manager
        // is looked up by its tag.
        if (savedInstanceState != null) {
            navigationSwitchFragment = childFragmentManager.findFragmentByTag("navFrag") as IndexedStackFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore the fragment manager re-creates the committed container, so building it
        // again would add a second copy.
        if (savedInstanceState != null) return

        // The tops stack always starts at the country list; a saved country adds its city list,
        // and a saved city under it adds the halls list.
        val topsSwitchFragments = mutableListOf<Fragment>().apply {
            add(ComposeFragment.create(Route.CountriesList))
            userPreferencesRepository.getSelectedCountryId2()?.let { countryId ->
                add(ComposeFragment.create(Route.CitiesList(countryId)))
                userPreferencesRepository.getSelectedCityId2()?.let { cityId ->
                    add(ComposeFragment.create(Route.HallsList(cityId)))
                }
            }
            // This branch does not depend on a saved country: the value from getSelectedHallId2
            // opens Route.Hall, and the value from getSelectedSectorId2 then adds a
            // TopsListFragment.
            userPreferencesRepository.getSelectedHallId2()?.let { cityId ->
                add(ComposeFragment.create(Route.Hall(cityId)))
                userPreferencesRepository.getSelectedSectorId2()?.let { hallId ->
                    add(TopsListFragment.newInstance(hallId))
                }
            }
        }

        // The stacks are listed in Tab order, indexes 0 to 3 being TOPS, RATING, EVENTS and
        // SETTINGS.
        navigationSwitchFragment = IndexedStackFragment.create(
            listOf(
                NavStackFragment.ofFragments(topsSwitchFragments),
                NavStackFragment.ofFragment(RankingsScreenFragment.newInstance()),
                NavStackFragment.ofFragment(ComposeFragment.create(Route.Events)),
                NavStackFragment.ofFragment(SettingsFragment())
            )
        )

        // The "navFrag" tag is the key onViewCreated uses to find this container after a restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.app_content, navigationSwitchFragment, "navFrag")
            .commit()
    }
}
