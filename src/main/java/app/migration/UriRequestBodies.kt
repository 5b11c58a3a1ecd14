/*
 * Adapts a ContentResolver Uri into an OkHttp RequestBody for multipart upload. The size is read
 * once from the provider's metadata when the body is created, while the bytes are streamed from
 * the provider only when OkHttp calls writeTo.
 */
package app.migration

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

fun Uri.toRequestBody(contentResolver: ContentResolver): RequestBody {
    return createRequestBody(this, contentResolver)
}

private fun createRequestBody(uri: Uri, contentResolver: ContentResolver): RequestBody {
    // The stream is opened anew and closed by each writeTo, so this body can be written more than once.

    val length = contentResolver.query(uri, null, null, null, null).use {
        it?.moveToFirst()
        // If the query returns no cursor, the length falls back to 0.
        it?.getLong(it.getColumnIndex(OpenableColumns.SIZE)) ?: 0L
    }

    return object : RequestBody() {
        override fun contentLength(): Long {
            return length
        }

        override fun contentType(): MediaType? {
            return "multipart/form-data".toMediaType()
        }

        override fun writeTo(sink: BufferedSink) {
            // If the provider opens no stream, nothing is written to the sink.
            contentResolver.openInputStream(uri)?.source()?.use { source ->
                sink.writeAll(source)
            }
        }
    }
}
