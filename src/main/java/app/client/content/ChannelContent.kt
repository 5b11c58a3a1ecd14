/*
 * Wraps another outgoing body as a read channel that reports upload progress to a listener, while
 * status, headers, content type and length pass straight through from the wrapped content.
 */
package app.client.content

import io.ktor.client.content.ProgressListener
import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

class ChannelContent(
    private val delegate: OutgoingContent, private val callContext: CoroutineContext, private val listener: ProgressListener
) : OutgoingContent.ReadChannelContent() {

    /**
     * Built once, when the object is constructed. For write-channel content, this starts a writer
     * coroutine in the call context right away. Auto-flush hands each write to the reader at once.
     */
    private val content: ByteReadChannel = when (delegate) {
        is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
        is OutgoingContent.NoContent -> ByteReadChannel.Empty
        is OutgoingContent.ReadChannelContent -> delegate.readFrom()
        is OutgoingContent.WriteChannelContent -> GlobalScope.writer(
            callContext, autoFlush = true
        ) {
            delegate.writeTo(channel)
        }.channel
    }

    override val contentLength: Long?
        get() = delegate.contentLength

    override val contentType: ContentType?
        get() = delegate.contentType

    override val status: HttpStatusCode?
        get() = delegate.status

    override val headers: Headers
        get() = delegate.headers

    override fun readFrom(): ByteReadChannel {
        // The delegate's length, which may be null, is the total that the listener's progress is
        // measured against.
        return content.observable(callContext, contentLength, listener)
    }
}
