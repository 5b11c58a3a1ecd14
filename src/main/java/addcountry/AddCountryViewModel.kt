/*
 * Drives the add-country screen by loading a country list and a list of suggested codes into
 * private flows and combining them with the confirmation dialog's state into one State. A click on
 * a country opens the confirmation through countryAdditionStore, and dialog results are forwarded
 * to it. Once confirmed, addCountryConfirmed makes the country visible and, only on success, emits
 * GoBack on navigationChannel.
 */
package addcountry

import app.common.EventSender
import result.Result
import app.vibration.VibratorService
import app.usecase.GetSuggestedCountryCodesUseCase
import app.usecase.LoadItemsUseCase
import app.usecase.SyncItemsUseCase
import confirm.ConfirmViewModel
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.Country

class AddCountryViewModel(
    private val getAllHiddenCountriesUseCase: LoadItemsUseCase,
    private val makeCountryVisibleUseCase: SyncItemsUseCase,
    private val getSuggestedCountryCodesUseCase: GetSuggestedCountryCodesUseCase,
    vibratorService: VibratorService
) : ScreenModel {

    sealed interface AddCountryIntent {
        data class CountryClicked(val country: Country) : AddCountryIntent
        data class AddCountryIntentResult(val result: ConfirmViewModel.ConfirmIntent) : AddCountryIntent
    }

    data class State(
        val suggestedCountries: List<Country> = emptyList(),
        val countries: List<Country> = emptyList(),
        val loading: Boolean = false,
        val confirmAddCountryDialogState: ConfirmViewModel.State<Country> = ConfirmViewModel.State()
    )

    sealed interface NavigationEvent {
        data object GoBack : NavigationEvent
    }

    private val suggestedCountries = MutableStateFlow<List<Country>>(emptyList())
    private val countries = MutableStateFlow<List<String>>(emptyList())
    private val loading = MutableStateFlow(false)

    /**
     * Shares screenModelScope, so pending confirmation work ends with this screen model.
     */
    private val countryAdditionStore = ConfirmViewModel(
        viewModelScope = screenModelScope,
        onConfirm = ::addCountryConfirmed,
        vibratorService = vibratorService
    )

    /**
     * State.suggestedCountries follows the order of the codes, taking the first loaded country per
     * code, while State.countries is the whole loaded list. For example, codes [DE, XX, FR] and
     * loaded [FR, IT, DE] give suggested [DE, FR] and countries [FR, IT, DE]. A repeated code adds
     * its country twice.
     */
    val state = combine(
        suggestedCountries,
        countries,
        loading,
        countryAdditionStore.state
    ) { suggestedCountries, usedCountryCodes, loading, confirmAddCountryDialogState ->
        // Keeps the order of the suggested codes, skipping codes without a loaded country
        val filteredUsedCountries = mutableListOf<Country>()
        usedCountryCodes.forEach { countryCode ->
            suggestedCountries.find { it.code == countryCode }?.let {
                filteredUsedCountries.add(it)
            }
        }
        State(
            suggestedCountries = filteredUsedCountries,
            countries = suggestedCountries,
            loading = loading,
            confirmAddCountryDialogState = confirmAddCountryDialogState
        )
    }.stateIn(
        scope = screenModelScope,
        initialValue = State(),
        started = SharingStarted.WhileSubscribed()
    )

    val navigationChannel = EventSender(screenModelScope)

    init {
        // Runs alongside the load below, and the loading flag does not cover it.
        screenModelScope.launch {
            countries.value = getSuggestedCountryCodesUseCase()
        }
        screenModelScope.launch {
            // On a non-success result the list stays empty, but loading is still cleared.
            loading.value = true
            val result = getAllHiddenCountriesUseCase.loadVisibleItems()
            if (result is Result.Success) {
                suggestedCountries.value = result.data
            }
            loading.value = false
        }
    }

    fun onIntent(intent: AddCountryIntent) {
        when (intent) {
            is AddCountryIntent.CountryClicked -> {
                // Starts a fresh confirmation for the clicked country, replacing any earlier one.
                countryAdditionStore.resetWith(intent.country)
            }

            is AddCountryIntent.AddCountryIntentResult -> {
                countryAdditionStore.onIntent(intent.result)
            }
        }
    }

    /**
     * Runs as the confirmation store's onConfirm callback. Any result other than success keeps the
     * user on this screen.
     */
    private suspend fun addCountryConfirmed(country: Country) {
        val result = makeCountryVisibleUseCase.syncAndStore(country.id)
        if (result is Result.Success) {
            navigationChannel.send(NavigationEvent.GoBack)
        }
    }
}
