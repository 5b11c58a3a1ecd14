package app.usecase

/**
 * Country codes to suggest to the user; CountryCodeProvider is the implementation.
 */
interface GetSuggestedCountryCodesUseCase {
    operator fun invoke(): List<String>
}
