/*
 * Wraps a kotlinx.serialization format so the Retrofit converters can look up serializers by
 * reflected Type and encode or decode bodies. StringFormatConverter does both through text.
 */
package retrofit.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

/** Base class for a [SerialFormat] based converter. */
internal sealed class SerializationConverter {

    protected abstract val format: SerialFormat

    /**
     * The lookup goes through the format's serializersModule, so contextual serializers registered
     * there are found, and the cast to Any? lets one result serve both request and response
     * converters.
     */
    @Suppress("UNCHECKED_CAST")
    fun serializerFor(type: Type): KSerializer<Any?> =
        format.serializersModule.serializer(type) as KSerializer<Any?>

    abstract fun <T> decodeBody(
        loader: DeserializationStrategy<T>, body: ResponseBody
    ): T

    abstract fun <T> encodeBody(
        contentType: MediaType, saver: SerializationStrategy<T>, value: T
    ): RequestBody

    /** Converter linked to a specific [StringFormat]. */
    class StringFormatConverter(
        override val format: StringFormat,
    ) : SerializationConverter() {

        override fun <T> decodeBody(
            loader: DeserializationStrategy<T>, body: ResponseBody
        ): T {
            // string() reads the whole body into memory before parsing starts.
            val string = body.string()
            return format.decodeFromString(loader, string)
        }

        override fun <T> encodeBody(
            contentType: MediaType, saver: SerializationStrategy<T>, value: T
        ): RequestBody {
            val string = format.encodeToString(saver, value)
            // OkHttp encodes the text with the media type's charset, or with UTF-8 when none is
            // given.
            return RequestBody.create(contentType, string)
        }
    }
}
