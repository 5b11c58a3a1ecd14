/*
 * Serializable record of the grade one user estimated for a top, with snake_case JSON keys mapped
 * to properties.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EstimatedGrade(
    val id: Int,
    @SerialName("top_id")
    val topId: Int,
    @SerialName("user_id")
    val userId: Int,
    val grade: Int,
    @SerialName("create_time")
    val createTime: Instant,
) {
    /**
     * Extensions can hang off this empty companion.
     */
    companion object;
}
