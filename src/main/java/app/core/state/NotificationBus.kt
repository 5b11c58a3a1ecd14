package app.core.state

import common.AppScopes
import app.common.EventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class NotificationBusImpl {
    private val scope: CoroutineScope = AppScopes.create()
    private val bus: EventSender<Any?> = EventSender(scope)

    private fun enqueue(name: String, label: String, handler: ((Any?) -> Unit)?) {
        val command = Command.CommandImpl(name, label, handler)
        bus.send(command)
    }

    /**
     * Launched because resolving name and label runs in a coroutine; a handler is attached only
     * when the notification is a Provider, otherwise null.
     */
    fun show(notification: FbTokenResult) {
        scope.launch {
            val (name, label) = resolveNameAndLabel(notification)
            enqueue(name, label, (notification as? Provider)?.handler())
        }
    }

    fun postMessage(message: Any) {
        scope.launch {
            // The title is loaded from resources, hence the coroutine; the result goes through
            // show, which launches again.
            val noteName = getString(Res.string.message_title)
            val label = message.toString()
            val notification = FbTokenResult.KeyValueError(noteName, label)
            show(notification)
        }
    }

    fun getBus(): Flow<Any?> {
        return bus
    }
}
