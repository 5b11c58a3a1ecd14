package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import models.entities.Provider

/**
 * Provider travels as its string id; decoding maps back through Provider.parse, which throws on
 * an unlisted id.
 */
object AuthProviderSerializer : KSerializer<Provider> {
    override val descriptor = PrimitiveSerialDescriptor("AuthProvider", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Provider {
        return Provider.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Provider) {
        encoder.encodeString(value.id)
    }
}
