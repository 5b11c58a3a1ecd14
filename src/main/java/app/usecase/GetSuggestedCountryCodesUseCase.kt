package app.usecase

/**
 * The ISO country codes to suggest to the user first (from the device's locales and SIM).
 */
interface GetSuggestedCountryCodesUseCase {
    operator fun invoke(): List<String>
}
