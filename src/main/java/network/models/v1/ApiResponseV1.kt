/*
 * Root of the sealed JSON response types; kotlinx.serialization picks the concrete subtype from
 * the "type" field.
 */
package network.models.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("ru.welbezo.network.models.v1.ApiResponseV1")
@JsonClassDiscriminator("type")
sealed interface ApiResponseV1
