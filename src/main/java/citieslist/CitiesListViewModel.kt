/*
 * Drives the cities screen for one country by merging a name-sorted live city list, a loading flag
 * and the country's flag and name into one State stream. It also turns user intents into effects
 * sent through events. Construction starts a repository refresh of the country's cities, and the
 * Refresh intent repeats it. Clicking a city stores it as the selected city and emits
 * CityOpenedEffect. AddCityClicked emits AddCityEffect only while a profile is logged in.
 */
package citieslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.City
import preferences.UserPreferencesRepository
import repository.CitiesRepository
import profile.LocalProfileRepository
import result.Result
import ru.welbezo.database.AppDatabase
import telemetry.ErrorReporter

class CitiesListViewModel(
    arg: Arg,
    db: AppDatabase,
    private val localProfileRepository: LocalProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val citiesRepository: CitiesRepository,
    private val errorReporter: ErrorReporter,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : ViewModel() {

    /**
     * Effects for the screen go out through this sender, which is bound to viewModelScope.
     */
    val events = EventSender(viewModelScope)

    private val countryId = arg.countryId

    private val loadingState = MutableStateFlow(false)

    /**
     * Emits the country record for countryId; when it emits null, countryName in State stays null.
     */
    private val citiesFlow = db.countryDao()
        .observeById(countryId)
        .flowOn(Dispatchers.IO)

    /**
     * Read once at construction, so State keeps this value even if the login status changes later.
     * emitAddCity checks login again on each click.
     */
    private val addCityButtonEnabled = localProfileRepository.isLoggedIn()

    private val citiesStateFlow = SortedCitiesFlow(
        citiesRepository.observeCities(countryId)
    )

    private val selectedCityId = MutableStateFlow<Int?>(null)

    /**
     * combine emits only after all three sources have emitted at least once, so until then
     * subscribers see State() with its defaults. WhileSubscribed stops upstream collection when
     * the last subscriber leaves.
     */
    val state: StateFlow<State> = combine(
        citiesStateFlow,
        loadingState,
        citiesFlow,
    ) { cities, loading, country ->
        State(
            countryName = country?.let {
                "${it.flag} ${it.name}"
            },
            cities = cities,
            loading = loading,
            addCityButtonEnabled = addCityButtonEnabled
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = State()
    )

    init {
        loadCities()
    }

    data class Arg(
        val countryId: Int,
    )

    data class State(
        val countryName: String? = null,
        val cities: List<City> = emptyList(),
        val loading: Boolean = false,
        val addCityButtonEnabled: Boolean = false,
    )

    sealed interface CitiesListIntent {
        data object Refresh : CitiesListIntent
        data object AddCityClicked : CitiesListIntent
        data class CityClicked(val cityId: Int) : CitiesListIntent
    }

    sealed interface CitiesListEffect {
        class CityOpenedEffect(
            val cityId: Int
        ) : CitiesListEffect

        class AddCityEffect(
            val countryId: Int
        ) : CitiesListEffect
    }

    private fun emitAddCity() {
        if (localProfileRepository.isLoggedIn()) {
            events.send(CitiesListEffect.AddCityEffect(countryId))
        }
    }

    private fun selectCity(cityId: Int) {
        // The preference is written only when it differs from the stored id. The selection, the
        // log line and the effect happen on every click.
        if (userPreferencesRepository.getSelectedCityId2() != cityId) {
            userPreferencesRepository.setSelectedCityId(cityId)
        }
        selectedCityId.value = cityId
        errorReporter.log("Select city id=$cityId")
        events.send(CitiesListEffect.CityOpenedEffect(cityId))
    }

    // Re-emits every list from the source sorted by city name.
    private class SortedCitiesFlow(
        private val source: Flow<List<City>>
    ) : Flow<List<City>> {
        override suspend fun collect(collector: FlowCollector<List<City>>) {
            source.collect(
                SortedCitiesCollector(collector)
            )
        }

        private class SortedCitiesCollector(
            private val downstream: FlowCollector<List<City>>
        ) : FlowCollector<List<City>> {
            override suspend fun emit(value: List<City>) {
                // Sorts each emitted list by name, e.g. Omsk, Kazan, Moscow arrives downstream as
                // Kazan, Moscow, Omsk.
                downstream.emit(value.sortedWith(NameComparator()))
            }
        }
    }

    private class NameComparator : Comparator<City> {
        override fun compare(
            a: City,
            b: City
        ): Int = compareValues(a.name, b.name)
    }

    /**
     * The flag is true for the whole refresh and false afterwards, whether the refresh succeeded
     * or failed. A failure's error goes to the bad-response handler. Each call launches a separate
     * coroutine.
     */
    private fun loadCities() {
        viewModelScope.launch {
            loadingState.value = true
            val result = citiesRepository.refreshCities(countryId)
            if (result.isFailure)
                showBadResponseAsNotificationUseCase.handleBadResponse(
                    (result as Result.Failure).error
                )
            loadingState.value = false
        }
    }

    fun handleIntent(intent: CitiesListIntent) {
        when (intent) {
            is CitiesListIntent.CityClicked ->
                selectCity(intent.cityId)

            CitiesListIntent.AddCityClicked ->
                emitAddCity()

            CitiesListIntent.Refresh ->
                loadCities()
        }
    }

}
