/*
 * Serializes SuccessResponse as an object whose type is "success" and whose payload goes through
 * the injected payload serializer. Unit gets special handling in both directions. It is written as
 * JSON null. It is read back only when the payload serializer's serial name is "kotlin.Unit": the
 * element is consumed as a raw JsonElement, which needs a JSON decoder, and replaced by Unit.
 */
package app.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

internal class SuccessResponseSerializer(
    private val payloadSerializer: KSerializer<Any?>
) : KSerializer<SuccessResponse> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "ru.welbezo.network.models.v2.SuccessResponse"
    ) {
        element<String>("type")
        element<Int>("payload")
    }

    override fun deserialize(decoder: Decoder): SuccessResponse {
        val input = decoder.beginStructure(descriptor)

        // The payload stays null if the payload field never appears, and the checkNotNull below
        // then throws.
        var payload: Any? = null
        while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                // The type value is consumed and discarded. ApiResponseSerializer has already
                // routed on it.
                0 -> input.decodeStringElement(descriptor, 0)
                1 -> {
                    payload =
                        if (payloadSerializer.descriptor.serialName == "kotlin.Unit") {
                            // A Unit payload (written as null) is read and dropped
                            input.decodeSerializableElement(descriptor, 1, JsonElement.serializer())
                            Unit
                        } else {
                            input.decodeSerializableElement(descriptor, 1, payloadSerializer)
                        }
                }
                else -> error("Unknown index $i")
            }
        }

        // A payload that decodes to null fails here too. So only non-null payloads, and the Unit
        // case, produce a response.
        val response = SuccessResponse(payload = checkNotNull(payload))
        input.endStructure(descriptor)
        return response
    }

    override fun serialize(encoder: Encoder, value: SuccessResponse) {
        val output = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, "success")

        // The payload is compared to the Unit object itself, so only a literal Unit payload takes
        // the null path.
        if (value.payload == Unit) {
            // A Unit payload is written as null
            output.encodeInlineElement(descriptor, 1).encodeNull()
        } else {
            output.encodeSerializableElement(descriptor, 1, payloadSerializer, value.payload)
        }

        output.endStructure(descriptor)
    }
}
