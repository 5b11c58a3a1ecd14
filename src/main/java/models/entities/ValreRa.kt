/*
 * Serializable record filed under a sector, with an optional parent whose id is null when absent.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys parent_id, sector_id and create_time map onto camelCase properties.
 */
@Serializable
data class ValreRa(
    val id: ID,
    @SerialName("parent_id")
    val parentId: ID?,
    @SerialName("sector_id")
    val sectorId: ID,
    val grade: Int,
    val title: String,
    @SerialName("create_time")
    val createTime: Instant
) {
    /**
     * Empty companion lets extension functions be called as ValreRa.name().
     */
    companion object;
}
