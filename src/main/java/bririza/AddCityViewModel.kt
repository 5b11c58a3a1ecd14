/*
 * Runs the add-city screen. It reads the target country id from saved state and holds the typed
 * name and the screen status as state flows. It sends one-off events through an event sender.
 * addCity checks the name, asks the cities repository to create the city, syncs countries on
 * success and passes failures to the bad-response handler.
 */
package bririza

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import result.Result
import app.network.dto.NameCheckResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import models.entities.City
import repository.CitiesRepository
import repository.CountriesRepository
import tk.welbezo.R

class AddCityViewModel(
    bundle: SavedStateHandle,
    private val countryRepository: CountriesRepository,
    private val citiesRepository: CitiesRepository,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
) : ViewModel() {

    /**
     * The saved state must hold a countryId, or building the view model throws.
     */
    private val countryId: Int = bundle["countryId"]!!

    val scope = EventSender(viewModelScope)

    val status = MutableStateFlow<CreateCityState>(CreateCityState.Input)

    val cityName = MutableStateFlow("")

    fun addCity(context: Context) {
        viewModelScope.launch {
            // A blank or whitespace-only name sends a toast event and leaves the status at Input
            // without calling the repository.
            if (cityName.value.isBlank()) {
                scope.send(Event.ShowToastFillCityName)
                return@launch
            }
            status.value = CreateCityState.Loading
            val result = citiesRepository.createCity(countryId, cityName.value)
            if (result.isSuccess) {
                val city = (result as Result.Success).data
                // Countries are synced before the status becomes SuccessfullyCreated, so observers
                // see success only after the sync returns.
                countryRepository.syncCountries()
                status.value = CreateCityState.SuccessfullyCreated
            }
            if (result.isFailure) {
                // The server answers a taken name with a form error, which the bad-response
                // handler shows like any other.
                when (val error: NameCheckResult = NameCheckResult.BadResponse((result as Result.Failure).error)) {
                    is NameCheckResult.BadResponse -> {
                        showBadResponseAsNotificationUseCase.handleBadResponse(error.badResponse)
                    }
                    NameCheckResult.NameAlreadyExists ->
                        status.value = CreateCityState.ErrorState(context.getString(R.string.such_city_already_exists))
                }

                // After a failure the status goes back to Input, so the form can be submitted
                // again.
                status.value = CreateCityState.Input
            }
        }
    }

    sealed interface Event {
        data object ShowToastFillCityName : Event
    }
}
