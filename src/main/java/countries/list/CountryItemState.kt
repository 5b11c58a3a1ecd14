/*
 * Pairs a country with its stats, which may be absent.
 */
package countries.list

import models.entities.Country
import models.entities.CountryStats

internal data class CountryItemState(
    val country: Country,
    val countryStats: CountryStats?,
)
