package bririza

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.network.Result
import app.network.dto.NameCheckResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import models.entities.City
import repositories.CitiesRepository
import repositories.CountriesRepository
import tk.welbezo.R

class AddCityViewModel(
    bundle: SavedStateHandle,
    private val countryRepository: CountriesRepository,
    private val citiesRepository: CitiesRepository,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
) : ViewModel() {

    /**
     * Missing "countryId" in the saved state throws at construction, so the screen must always be
     * opened with it.
     */
    private val countryId: Int = bundle["countryId"]!!

    val scope = EventSender<Event>(viewModelScope)

    val status = MutableStateFlow<CreateCityState>(CreateCityState.InputState)

    val cityName = MutableStateFlow("")

    /**
     * Context is used only to resolve the duplicate-name message.
     */
    fun addCity(context: Context) {
        viewModelScope.launch {
            // Runs before LoadingState is set, so a blank or whitespace-only name never reaches
            // the repository and the input stays editable.
            if (cityName.value.isBlank()) {
                scope.send(Event.ShowToastFillCityName)
                return@launch
            }
            status.value = CreateCityState.LoadingState
            val result = citiesRepository.createCity(countryId, cityName.value)
            if (result.isSuccess()) {
                val city = (result as Result.Success<*>).data as City
                countryRepository.refresh()
                status.value = CreateCityState.SuccessState
            }
            if (result.isApiError()) {
                // The API error payload is cast to NameCheckResult, so any other error type throws
                // a ClassCastException.
                when (val error = (result as Result.ApiError<*>).error as NameCheckResult) {
                    is NameCheckResult.BadResponse -> {
                        showBadResponseAsNotificationUseCase.handleBadResponse(error.badResponse)
                    }
                    NameCheckResult.NameAlreadyExists ->
                        status.value = CreateCityState.ErrorState(context.getString(R.string.such_city_already_exists))
                }

                status.value = CreateCityState.InputState
            }
        }
    }

    sealed interface Event {
        data object ShowToastFillCityName : Event
    }
}
