package app.core.state

import common.AppScopes
import app.common.EventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class NotificationBus {
    private val scope: CoroutineScope = AppScopes.create()
    private val bus: EventSender = EventSender(scope)

    private fun enqueue(name: String?, label: String?, handler: (() -> Unit)?) {
        val command = Command.CommandImpl(name, label, handler)
        bus.send(command)
    }

    /**
     * Launched because resolving name and label runs in a coroutine; a handler is attached only
     * when the notification is Dismissible (it runs the error's onDismiss), otherwise null.
     */
    fun show(notification: ApiError) {
        scope.launch {
            val (name, label) = mapResult(notification)
            val handler = (notification as? ApiError.Dismissible)?.let { dismissible ->
                { scope.launch { dismissible.onDismiss() }; Unit }
            }
            enqueue(name, label, handler)
        }
    }

    fun postMessage(message: Any) {
        scope.launch {
            // The title is loaded from resources, hence the coroutine; the result goes through
            // show, which launches again.
            val noteName = getString(NoOp.INSTANCE.messageFromServer)
            val label = message.toString()
            val notification = ApiError.KeyValueError(noteName, label)
            show(notification)
        }
    }

    fun getBus(): Flow<Any?> {
        return bus
    }
}
