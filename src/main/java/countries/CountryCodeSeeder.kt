package countries

import app.usecase.GetSuggestedCountryCodesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.welbezo.database.AppDatabase

class CountryCodeSeeder(
    private val getSuggestedCountryCodesUseCase: GetSuggestedCountryCodesUseCase,
    private val db: AppDatabase,
) {

    /**
     * Both the use case call and the DAO lookup run on Dispatchers.IO, off the caller's thread. The
     * suggested codes come back as the stored countries with those codes.
     */
    suspend fun seedCountryCodes() = withContext(Dispatchers.IO) {
        val suggestedCodes = getSuggestedCountryCodesUseCase()
        db.countryDao().findByCodes(suggestedCodes)
    }
}
