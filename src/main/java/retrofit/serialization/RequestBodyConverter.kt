/*
 * Produces a request body by handing two things to the shared converter's encodeBody: the strategy
 * the factory looked up for the parameter type, and the fixed content type.
 */
package retrofit.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

/**
 * T to RequestBody converter using the available [SerializationConverter].
 */
internal class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: SerializationConverter
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        return serializer.encodeBody(contentType, saver, value)
    }
}
