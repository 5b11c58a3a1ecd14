package bririza

/**
 * Defines the different state that are okay for a screen to be in to create a new city.
 */
sealed class CreateCityState {
    /**
     * The user is currently typing in a city name; the submit button is enabled.
     */
    data object Input : CreateCityState()

    /**
     * Creating the city is in progress, the submit button is disabled.
     */
    data object Loading : CreateCityState()

    /**
     * Creating the city failed, the message is shown on the submit button.
     */
    class ErrorState(val message: String) : CreateCityState()

    /**
     * The city has been created, show a message about it.
     */
    data object SuccessfullyCreated : CreateCityState()
}
