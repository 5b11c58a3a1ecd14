package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PrimitiveKind
import kotlinx.serialization.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import models.entities.Provider

/**
 * Provider travels as its string id; decoding maps back through Provider.fromId, which decides
 * what an unlisted id becomes.
 */
object AuthProviderSerializer : KSerializer<Provider> {
    override val descriptor = PrimitiveSerialDescriptor("AuthProvider", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Provider {
        return Provider.fromId(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Provider) {
        encoder.encodeString(value.id)
    }
}
