/*
 * Exposes a buffered channel as a flow, so each sent event reaches one collector once.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EventSender(
    private val coroutineScope: CoroutineScope,
    private val eventChannel: Channel<Any?> = Channel(Channel.BUFFERED),
) : Flow<Any?> by eventChannel.receiveAsFlow() {
    fun send(value: Any?){
        // Sending inside a coroutine keeps callers from suspending when the buffer is full.
        coroutineScope.launch {
            eventChannel.send(value)
        }
    }
}
