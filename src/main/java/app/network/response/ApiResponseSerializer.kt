/*
 * Serializes ApiResponse values polymorphically. On write it dispatches on the Kotlin subtype. On
 * read it needs a JsonDecoder: it buffers the whole element, picks the success or error serializer
 * from the "type" string, and then decodes that same element again with the chosen strategy.
 */
package app.network.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ApiResponseSerializer(payloadSerializer: KSerializer<Any?>) : KSerializer<ApiResponse<*>> {

    private val successSerializer = SuccessResponseSerializer(payloadSerializer)
    private val errorSerializer = ErrorResponseSerializer

    override val descriptor = buildClassSerialDescriptor(
        "ru.welbezo.network.models.v2.ApiResponse"
    )

    override fun serialize(encoder: Encoder, value: ApiResponse<*>) {
        when (value) {
            is SuccessResponse -> successSerializer.serialize(encoder, value)
            is ErrorResponse -> errorSerializer.serialize(encoder, value)
        }
    }

    override fun deserialize(decoder: Decoder): ApiResponse<*> {
        // Any non-JSON decoder fails here with IllegalStateException.
        check(decoder is JsonDecoder)
        val json = decoder.decodeJsonElement()
        // If "type" is missing, the call fails with an error. A value other than "success" or
        // "error" fails just below.
        val type = json.jsonObject["type"]?.jsonPrimitive?.content ?: error("No field 'type'")
        val strategy: DeserializationStrategy<ApiResponse<*>> = when (type) {
            "success" -> successSerializer
            "error" -> errorSerializer
            else -> error("Not supported type: $type")
        }

        // Decoding from the buffered element lets the chosen serializer read the "type" field as
        // well as the rest.
        return decoder.json.decodeFromJsonElement(strategy, json)
    }
}
