/*
 * Encodes PublishStatus as a bare integer. Serialize writes its value field, and deserialize
 * rebuilds the status from the read integer through PublishStatus.fromValue, so the wire form
 * holds only the number.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import models.entities.PublishStatus

object SecondTopStatusSerializer : KSerializer<PublishStatus> {
    override val descriptor = PrimitiveSerialDescriptor("TopStatus", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): PublishStatus {
        return PublishStatus.fromValue(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: PublishStatus) {
        encoder.encodeInt(value.value)
    }
}
