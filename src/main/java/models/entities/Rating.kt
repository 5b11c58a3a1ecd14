/*
 * Holds one user's rating as a serializable record, with snake_case JSON names, split into
 * all-time and last-day sums and counts.
 */
package models.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.Rating")
data class Rating(
    @SerialName("user_id") val userId: Int,
    @SerialName("total_sum") val totalSum: Float,
    @SerialName("total_count") val totalCount: Int,
    @SerialName("lastday_sum") val lastDaySum: Float,
    @SerialName("lastday_count") val lastDayCount: Int,
)
