/*
 * Builds suggested country codes from each app locale's country, then the SIM's country ISO, all
 * uppercased, with empty values skipped.
 */
package app.usecase

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.Locale

class CountryCodeProvider(
    private val context: Context
): GetSuggestedCountryCodesUseCase {
    override fun invoke(): List<String> {
        // A mutable set keeps insertion order and drops duplicates, so locales en-US and es-US
        // give one "US", listed before the SIM code.
        val collection = mutableSetOf<String>()

        val appLocales = context.resources.configuration.locales
        repeat(appLocales.size()) { index ->
            appLocales[index].country.uppercase().takeIf { it.isNotEmpty() }?.let { collection += it }
        }
        // With no telephony service, only the locale codes are returned.
        ContextCompat.getSystemService(context, TelephonyManager::class.java)
            ?.let{ telephony ->
                val value = telephony.simCountryIso?.uppercase()
                if (!value.isNullOrEmpty()) {
                    if (value !in collection) {
                        collection += value
                    }
                }
            }

        return collection.toList()
    }
}
