/*
 * Builds one request or response converter per Retrofit method type. Both kinds are backed by the
 * same SerializationConverter, and request converters also use the single content type given at
 * construction.
 */
package retrofit.serialization

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * A [Converter.Factory] that uses a [SerializationConverter] to convert between an
 * HTTP body and a class.
 */
internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: SerializationConverter
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // A converter is returned for every type, never null, so Retrofit will not ask factories
        // added after this one.
        val saver = serializer.serializerFor(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val loader = serializer.serializerFor(type)
        return ResponseBodyConverter(loader, serializer)
    }
}
