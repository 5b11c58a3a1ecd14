/*
 * Holds at most one pending notification from the bus and exposes it through a read-only state
 * flow. Each collection job waits for the first bus emission, stores it and ends.
 * consumeNotification clears the slot, starts waiting for the next one, then runs the consumed
 * command's handler in viewModelScope.
 */
package app.core.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ReadOnlyStateFlow
import app.common.asReadOnly
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NotificationViewModel(private val notificationInteractor: NotificationBus) : ViewModel() {

    private val notificationState: MutableStateFlow<Command?> = MutableStateFlow(null)
    val observeState: ReadOnlyStateFlow<Command?>
        get() = notificationState.asReadOnly()

    private var notificationJob: Job? = null

    /** Cancels any running collection and waits for the next notification. */
    private fun startCollecting() {
        // Cancelling the previous job leaves a single waiter, so two jobs never race to write the
        // state.
        notificationJob?.cancel()

        notificationJob = viewModelScope.launch {
            notificationState.value = notificationInteractor.getBus().first() as Command?
        }
    }

    fun consumeNotification() {
        val previousNotification = notificationState.value
        // Cleared before collecting again, so observers stop seeing the consumed command.
        notificationState.value = null

        startCollecting()

        when (previousNotification) {
            is Command.CommandImpl -> if (previousNotification.handler() != null) {
                viewModelScope.launch { previousNotification.handler()?.invoke() }
            }
            null -> Unit
        }
    }

    fun cancelCollection() {
        notificationJob?.cancel()
    }

    fun refresh() {
        startCollecting()
    }

}
