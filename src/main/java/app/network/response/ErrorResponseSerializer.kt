/*
 * Maps ErrorResponse to an object with type, error_code and error_message fields. Writing always
 * emits type "error" and the fields in descriptor order. Reading loops over element indices in
 * whatever order the decoder reports them and ignores the type value, since routing on it happens
 * before this serializer runs.
 */
package app.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ErrorResponseSerializer : KSerializer<ErrorResponse> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "ru.welbezo.network.models.v2.ErrorResponse"
    ) {
        element<String>("type")
        element<Int?>("error_code")
        element<String>("error_message")
    }

    override fun deserialize(decoder: Decoder): ErrorResponse {
        val input = decoder.beginStructure(descriptor)

        var message: String? = null
        var code: Int? = null

        while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break

                // The type string is read only to move past it. Its value is not checked.
                0 -> input.decodeStringElement(descriptor, 0)
                1 -> code = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer())
                2 -> message = input.decodeStringElement(descriptor, 2)
                else -> error("Unknown index $i")
            }
        }

        // If error_message never appeared, checkNotNull throws IllegalStateException. If
        // error_code is absent, code simply stays null.
        val response = ErrorResponse(
            message = checkNotNull(message),
            code = code
        )
        input.endStructure(descriptor)
        return response
    }

    override fun serialize(encoder: Encoder, value: ErrorResponse) {
        val output = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, "error")
        // A null code is written as an explicit null, not left out.
        output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.code)
        output.encodeStringElement(descriptor, 2, value.message)

        output.endStructure(descriptor)
    }
}
