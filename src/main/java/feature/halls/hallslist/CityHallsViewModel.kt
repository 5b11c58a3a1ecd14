/*
 * Drives a screen listing one city's halls, with the displayed state built from the database's
 * city and hall flows plus a local loading flag. Because of this, the list updates whenever stored
 * rows change, not only after a fetch. Construction immediately starts a network fetch that saves
 * that city's halls to the database. Failures are passed to the network error handler, and the
 * loading flag is cleared either way. User actions arrive through onIntent and become one-off
 * navigation events emitted through events.
 */
package feature.halls.hallslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.migration.DataSyncRepository
import app.network.toNetworkError
import repository.CitiesRepository
import profile.LocalProfileRepository
import preferences.UserPreferencesRepository
import app.session.AppStateUpdater
import app.session.NetworkErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.welbezo.database.AppDatabase
import telemetry.ErrorReporter

@Suppress("TooManyFunctions")
internal class CityHallsViewModel(
    private val cityId: Int,
    citiesRepository: CitiesRepository,
    db: AppDatabase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val errorReporter: ErrorReporter,
    private val hallInteractor: DataSyncRepository,
    private val setSelectedHallIdUseCase: AppStateUpdater,
    private val showNetworkErrorAsNotificationUseCase: NetworkErrorHandler,
) : ViewModel() {

    val events = EventSender(viewModelScope)

    /**
     * Read once at construction, so addHallButtonEnabled keeps this value even if login state
     * changes later, while onAddHallClicked checks login again at click time.
     */
    private val isLoggedIn = localProfileRepository.isLoggedIn()

    sealed class Event {
        class OpenAddHall(val cityId: Int) : Event()
        class OpenHall(val hallId: Int) : Event()
    }

    sealed interface Intent {
        data object AddHallClicked : Intent
        class SelectHall(val hallId: Int) : Intent
        data object Refresh : Intent
    }

    data class State(
        val cityName: String = "",
        val hallsWithStats: List<ru.welbezo.domain.entity.HallWithStats> = emptyList(),
        val isLoading: Boolean = false,
        val showAlertOnlyLoggedUsersCanCreateHalls: Boolean = false,
        val addHallButtonEnabled: Boolean = false
    )

    // Whether a halls refresh is in progress
    private val mutableState = MutableStateFlow(false)

    /**
     * combine emits only after all three flows have produced a value, so until then subscribers
     * see the default State() with an empty name and list.
     */
    val state: StateFlow<State> = combine(
        db.cityDao().observeCityById(cityId),
        db.hallDao().observeHallsByCity(cityId),
        mutableState,
    ) { city, halls, isLoading ->
        State(
            cityName = city?.name ?: "",
            hallsWithStats = halls,
            isLoading = isLoading,
            addHallButtonEnabled = isLoggedIn
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    init {
        loadHalls()
    }

    fun onIntent(intent: Intent) {
        when (intent) {
            is Intent.AddHallClicked -> onAddHallClicked()
            is Intent.SelectHall -> selectHall(intent.hallId)
            is Intent.Refresh -> loadHalls()
        }
    }

    private fun onAddHallClicked() {
        // If the user is not logged in at click time, the click is ignored and no event is sent.
        if (localProfileRepository.isLoggedIn()) {
            events.send(Event.OpenAddHall(cityId))
        }
    }

    private fun selectHall(hallId: Int) {
        viewModelScope.launch {
            // Stores the hall only when it differs from the current selection, but the log entry
            // and the OpenHall event are sent in both cases.
            if (userPreferencesRepository.getSelectedHallId2() != hallId) {
                setSelectedHallIdUseCase.storeIndex(hallId)
            }
            errorReporter.log("Select hall $hallId")
            events.send(Event.OpenHall(hallId))
        }
    }

    private fun loadHalls() {
        viewModelScope.launch {
            mutableState.value = true
            runCatching {
                hallInteractor.fetchAndSave(cityId)
            }.onFailure {
                showNetworkErrorAsNotificationUseCase.handleError(
                    it.toNetworkError()
                )
            }
            // Runs after both success and failure, because runCatching absorbs the exception, so
            // the spinner never stays on after a failed fetch.
            mutableState.value = false
        }
    }
}
