/*
 * Holds toasts for the UI. show registers a toast and an optional timeout with a JobTracker that
 * runs on a main-dispatcher scope, and toasts exposes the tracker's active values as a state flow.
 */
package app.toast

import app.jobs.JobTracker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.StringResource
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ToastService {
    private val scope = MainScope()
    private val manager = JobTracker(3, 1500.milliseconds, scope)

    // Only toasts are registered, so every active value is a Toast.
    @Suppress("UNCHECKED_CAST")
    val toasts get() = manager.activeValues as StateFlow<List<Toast>>

    fun show(toast: Toast, timeout: Duration? = null) {
        manager.register(toast, timeout)
    }

    sealed interface Toast {
        class ResourceToast(val resource: StringResource): Toast
    }
}
