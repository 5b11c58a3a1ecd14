/*
 * Decodes each response with the strategy the factory looked up for the declared return type,
 * while reading and parsing the body happen inside decodeBody.
 */
package retrofit.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * ResponseBody to T converter using the available [SerializationConverter].
 */
internal class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: SerializationConverter
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        return serializer.decodeBody(loader, value)
    }
}
