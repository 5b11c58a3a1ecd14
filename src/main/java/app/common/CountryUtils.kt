package app.common

import java.util.Locale

object CountryUtils {
    private val isoCountries: Set<String> = Locale.getISOCountries().toSet()

    /**
     * True for a two-letter ISO 3166 country code, in either case, that the platform knows.
     */
    fun isSupported(countryCode: String): Boolean = countryCode.uppercase(Locale.ROOT) in isoCountries
}
