/*
 * Defines a callback contract for incoming HTTP/2 stream events: data, request headers, response
 * headers and stream resets. A shared handler that accepts every event is provided for callers
 * that need none.
 */
package http2

import io.g_2

interface Http2Handler {
    fun onData(streamId: Int, source: g_2, length: Int, inFinished: Boolean): Boolean
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean
    fun onResponseHeaders(
        streamId: Int,
        responseHeaders: List<*>,
        inFinished: Boolean
    ): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        // @JvmField exposes NO_OP to Java as a plain static field. Every callback in NO_OP returns
        // true, and stream resets are ignored.
        @JvmField
        val NO_OP: Http2Handler = object : Http2Handler {
            override fun onData(streamId: Int, source: g_2, length: Int, inFinished: Boolean): Boolean {
                source.b1(length.toLong())
                return true
            }
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
                return true
            }
            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<*>,
                inFinished: Boolean
            ): Boolean {
                return true
            }
            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
