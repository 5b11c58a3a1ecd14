package retrofit.serialization

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

/** Returns a [Converter.Factory] that converts bodies with this [StringFormat] and [contentType]. */
fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    // Any StringFormat, such as Json, works here, and bodies are sent and read as text.
    return SerializationConverterFactory(
        contentType,
        SerializationConverter.StringFormatConverter(this)
    )
}
