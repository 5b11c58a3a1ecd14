/*
 * Exposes the country selection screen as one UI state and a stream of navigation effects. The
 * combined state joins the repository's country list and per-country stats with a loading flag and
 * a list of suggested countries into a single State. The UI sends user actions to onIntent, which
 * either emits a one-off effect through the EventSender or starts a sync. Creating the view model
 * starts a sync and seeds the suggested countries once.
 */
package countries.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import countries.CountryCodeSeeder
import countries.list.CountrySelectionViewModel.CountrySelectionEffect.GotoAddCountry
import countries.list.CountrySelectionViewModel.CountrySelectionEffect.GotoCountry
import countries.list.CountrySelectionViewModel.CountrySelectionEffect.GotoHallsMap
import countries.list.CountrySelectionViewModel.CountrySelectionIntent.AddCountryClicked
import countries.list.CountrySelectionViewModel.CountrySelectionIntent.CountryClicked
import countries.list.CountrySelectionViewModel.CountrySelectionIntent.MapClicked
import countries.list.CountrySelectionViewModel.CountrySelectionIntent.RefreshListRequested
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.Country
import preferences.UserPreferencesRepository
import repository.CountriesRepository
import profile.LocalProfileRepository

internal class CountrySelectionViewModel(
    localProfileRepository: LocalProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val countriesRepository: CountriesRepository,
    private val getSuggestedCountriesUseCase: CountryCodeSeeder,
) : ViewModel() {

    /**
     * True only while a syncCountries call started by refreshCountries is running.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Stays empty until the seeding coroutine in init completes, and is not refilled afterwards.
     */
    private val suggestedCountriesState = MutableStateFlow<List<Country>>(emptyList())

    val events = EventSender(viewModelScope)
    /**
     * Re-emits whenever any of the four sources changes. Stats are looked up by country id, so a
     * country with no entry gets null countryStats. The flow runs only while collected and starts
     * from State() with empty lists, no button and no loader.
     */
    val state: StateFlow<State> = combine(
        countriesRepository.observeCountries(),
        countriesRepository.observeCountryStats(),
        loadingState,
        suggestedCountriesState,
    ) { countries, statsByCountryId, loading, suggestedCountries ->
        val countryItems = countries.map { country ->
            CountryItemState(country = country, countryStats = statsByCountryId[country.id])
        }
        val suggestedItems = suggestedCountries.map { country ->
            CountryItemState(country = country, countryStats = statsByCountryId[country.id])
        }
        // Read on each emission rather than observed, so a change only shows when another source
        // emits.
        val shouldShowAddCountryButton = localProfileRepository.isAddCountryAllowed()
        State(
            suggestedCountries = suggestedItems,
            countries = countryItems,
            addCountryButtonVisible = shouldShowAddCountryButton,
            loading = loading,
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    /**
     * Refresh and seeding run as separate coroutines, so either may finish first.
     */
    init {
        refreshCountries()
        viewModelScope.launch {
            suggestedCountriesState.value = getSuggestedCountriesUseCase.seedCountryCodes()
        }
    }

    /**
     * Add and map taps only emit effects. A country tap also updates the stored selection first,
     * and a refresh request starts another sync.
     */
    fun onIntent(intent: CountrySelectionIntent) {
        when (intent) {
            AddCountryClicked -> events.send(GotoAddCountry)
            MapClicked -> events.send(GotoHallsMap)
            is CountryClicked -> selectCountry(intent.countryId)
            RefreshListRequested -> refreshCountries()
        }
    }

    private fun selectCountry(countryId: Int) {
        // The preference is written only when the id differs. GotoCountry is sent either way.
        if (userPreferencesRepository.getSelectedCountryId2() != countryId) {
            userPreferencesRepository.setSelectedCountryId(countryId)
        }
        events.send(GotoCountry(countryId))
    }

    private fun refreshCountries() {
        // Each call launches its own coroutine, so overlapping refreshes can clear the loading
        // flag while another is still syncing.
        viewModelScope.launch {
            loadingState.value = true
            countriesRepository.syncCountries()
            loadingState.value = false
        }
    }

    /**
     * One-off navigation effects, delivered through events rather than state.
     */
    sealed interface CountrySelectionEffect {
        data object GotoAddCountry : CountrySelectionEffect
        data class GotoCountry(val countryId: Int) : CountrySelectionEffect
        data object GotoHallsMap : CountrySelectionEffect
    }

    /**
     * User actions accepted by onIntent.
     */
    sealed interface CountrySelectionIntent {
        data object AddCountryClicked : CountrySelectionIntent
        data object RefreshListRequested : CountrySelectionIntent
        data object MapClicked : CountrySelectionIntent

        data class CountryClicked(
            val countryId: Int,
        ) : CountrySelectionIntent
    }

    /**
     * All defaults describe the screen before any data arrives.
     */
    data class State(
        val suggestedCountries: List<CountryItemState> = emptyList(),
        val countries: List<CountryItemState> = emptyList(),
        val addCountryButtonVisible: Boolean = false,
        val loading: Boolean = false,
    )
}
