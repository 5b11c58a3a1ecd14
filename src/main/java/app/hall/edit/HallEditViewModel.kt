/*
 * Backs a form that creates a new hall in a city or edits an existing one, holding all screen
 * state in one MutableStateFlow that is either an editable Form or a finished Created. On start,
 * background coroutines fill in the city name and, when editing, the stored hall's fields. The
 * change handlers cap and store input, and save trims, validates, builds a Hall, sends it through
 * the repository, then switches to Created. The map intent emits an OpenMap effect with the parsed
 * coordinates through EventSender.
 */
package app.hall.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.config.GpsPoint
import app.hall.edit.CreateHallState.Created
import app.hall.edit.CreateHallState.Form
import app.migration.DataSyncRepository
import app.network.toNetworkError
import profile.LocalProfileRepository
import app.session.NetworkErrorHandler
import auth2.CoordinatesFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import models.entities.Hall
import ru.welbezo.database.AppDatabase
import tk.welbezo.R

internal class HallEditViewModel(
    private val arg: Arg,
    private val context: Context,
    private val hallInteractor: DataSyncRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val db: AppDatabase,
    private val showNetworkErrorAsNotificationUseCase: NetworkErrorHandler,
) : ViewModel() {
    /**
     * Starts as an empty Form. The init coroutines write through update, so fields the user has
     * typed meanwhile are merged rather than lost.
     */
    private val formState = MutableStateFlow<CreateHallState>(Form())
    val uiState = formState.asStateFlow()
    val scope = EventSender(viewModelScope)

    init {
        loadEditingHall()
        if (arg.editingHallId != null)
            viewModelScope.launch(Dispatchers.IO) {
                // The hall with editingHallId must already exist in the local database. The !!
                // throws if the row is missing.
                val hall = db.hallDao().getHall(arg.editingHallId)!!
                formState.update { current ->
                    val form = current as? Form ?: return@update current
                    // A default Form is the baseline: a field the user has changed differs from
                    // its default, and keep leaves it alone.
                    val blank = Form()
                    form.copy(
                        isEditMode = true,
                        name = keep(form.name, blank.name, hall.name),
                        owner = keep(form.owner, blank.owner, hall.owner),
                        address = keep(form.address, blank.address, hall.address),
                        latLon = keep(form.latLon, blank.latLon, CoordinatesFormatter.format(hall.lat, hall.lon).orEmpty()),
                        url = keep(form.url, blank.url, hall.url.orEmpty()),
                        description = keep(form.description, blank.description, hall.description)
                    )
                }
            }
    }

    /**
     * Returns the user's value if it differs from blank, otherwise the loaded one. For example, if
     * the name is still the default, it takes hall.name; if the user has typed "A", it stays "A".
     */
    private fun <T> keep(current: T, blank: T, loaded: T): T = if (current != blank) current else loaded

    private fun loadEditingHall() {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown cityId gives an empty city name rather than failing.
            val cityName = db.cityDao().findCityById(arg.cityId)?.name.orEmpty()
            formState.update {
                // The city name is set in both states, so a load that finishes after save still
                // shows it in Created.
                when (it) {
                    is CreateHallState.Created -> it.copy(cityName = cityName)
                    is Form -> it.copy(cityName = cityName)
                }
            }
        }
    }

    data class Arg(val cityId: Int, val editingHallId: Int?)

    interface Effect {
        data class OpenMap(val gpsPoint: GpsPoint?) : Effect
    }

    sealed interface Intent {
        data object MapClicked : Intent
    }

    fun onIntent(intent: Intent) = when (intent) {
        Intent.MapClicked -> {
            // There are no coordinates once the state is Created, and then OpenMap carries null.
            // Otherwise the raw field text goes to GpsPoint.parse.
            val latLon = (formState.value as? Form)?.latLon
            val gpsPoint = latLon?.let { GpsPoint.parse(it) }
            scope.send(Effect.OpenMap(gpsPoint))
        }
    }

    fun onChangeAddress(newValue: String) {
        // Each change handler ignores input unless the state is Form, and take cuts text to the
        // limit. For example, a 250-character address keeps its first 200 characters.
        formState.value = (formState.value as? Form)?.copy(address = newValue.take(200)) ?: return
    }

    fun onChangeDescription(newValue: String) {
        formState.value = (formState.value as? Form)?.copy(description = newValue.take(10_000)) ?: return
    }

    fun onChangeLatLon(newValue: String) {
        // Clearing the error on each edit removes a stale validation message while the user is
        // still typing.
        formState.value = (formState.value as? Form)?.copy(latLon = newValue, latLonError = null) ?: return
    }

    fun onChangeName(newValue: String) {
        formState.value = (formState.value as? Form)?.copy(name = newValue.take(255), nameError = null) ?: return
    }

    fun onChangeOwner(newValue: String) {
        formState.value = (formState.value as? Form)?.copy(owner = newValue.take(140)) ?: return
    }

    fun onChangeUrl(newValue: String) {
        formState.value = (formState.value as? Form)?.copy(url = newValue.take(70), urlError = null) ?: return
    }

    fun save() {
        viewModelScope.launch {
            val state = formState.value as? Form ?: return@launch
            val trimmedState = state.trimmed()
            // The trimmed values are published first, so the fields show trimmed text even when
            // validation then fails.
            formState.value = trimmedState
            if (trimmedState.name.isNullOrBlank()) {
                formState.value = trimmedState.copy(nameError = context.getString(R.string.this_is_required_field))
                return@launch
            }
            var lat: Float? = null
            var lon: Float? = null
            if (!trimmedState.latLon.isNullOrBlank()) {
                // The text must use exactly ", " as separator. "55.75, 37.61" passes and
                // "55.75,37.61" fails.
                val match = getCoordinatesRegex().matches(trimmedState.latLon)
                if (!match) {
                    formState.value =
                        trimmedState.copy(latLonError = context.getString(R.string.does_not_match_pattern))
                    return@launch
                }
                // "lat, lon"
                val split = trimmedState.latLon.split(",").map { it.trim().toFloat() }
                lat = split[0]
                lon = split[1]
            }
            if (!trimmedState.url.isNullOrBlank() && !URL_REGEX.matches(trimmedState.url)) {
                formState.value = trimmedState.copy(urlError = context.getString(R.string.does_not_match_pattern))
                return@launch
            }
            // Holds the hall id: the edited hall's id, or 0 for a new hall.
            val cityId = arg.editingHallId ?: 0
            val hall = Hall(
                id = cityId,
                cityId = arg.cityId,
                userId = localProfileRepository.getLoggedUserId()!!,
                name = trimmedState.name,
                owner = trimmedState.owner,
                address = trimmedState.address,
                lat = lat,
                lon = lon,
                url = trimmedState.url.takeIf { it.isNotBlank() },
                description = trimmedState.description,
                createTime = Clock.System.now(),
            )
            // Loading is shown only after every check passes.
            formState.value = trimmedState.copy(loading = true)
            try {
                // Any throwable is mapped to a network error and reported. Loading is then cleared
                // and the form is kept so the user can retry.
                hallInteractor.fetchAndInsert(hall)
            } catch (e: Throwable) {
                showNetworkErrorAsNotificationUseCase.handleError(e.toNetworkError())
                formState.value = trimmedState.copy(loading = false)
                return@launch
            }
            // Takes cityName from the current state, which the city lookup may have filled in by
            // now.
            formState.value = Created(isEditMode = arg.editingHallId != null, cityName = formState.value.cityName)
        }
    }

    companion object {
        private val URL_REGEX = Regex("^https://[a-zA-Z0-9][a-zA-Z0-9-]{0,61}[a-zA-Z0-9]\\.[a-zA-Z]{2,}.*\$")
        /**
         * Latitude has 1 to 2 integer digits and longitude 1 to 3, each with 1 to 6 decimals and
         * an optional minus sign.
         */
        private val COORDINATES_REGEX = Regex("^-?\\d{1,2}\\.\\d{1,6}, -?\\d{1,3}\\.\\d{1,6}\$")
        fun getCoordinatesRegex() = COORDINATES_REGEX
    }
}
