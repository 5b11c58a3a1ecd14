/*
 * Encodes TopType as a plain integer under the primitive serial name TopStatus. Serialize writes
 * its value field, and deserialize maps the read integer back through TopType.fromValue.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import models.entities.TopType

object TopStatusSerializer : KSerializer<TopType> {
    override val descriptor = PrimitiveSerialDescriptor("TopStatus", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): TopType {
        return TopType.fromValue(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: TopType) {
        encoder.encodeInt(value.value)
    }
}
