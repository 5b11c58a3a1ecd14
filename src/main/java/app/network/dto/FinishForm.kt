/*
 * Serializable body pairing a top id, under key top_id, with a TopType that TopStatusSerializer
 * encodes.
 */
package app.network.dto

import app.serialization.TopStatusSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import models.entities.TopType

@Serializable
data class FinishForm(
    @SerialName("top_id") val topId: Int,
    @Serializable(TopStatusSerializer::class) val type: TopType
)
