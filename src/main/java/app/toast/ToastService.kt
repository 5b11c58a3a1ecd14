package app.toast

import app.jobs.JobTracker
import dq.x_2
import kotlinx.coroutines.MainScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ToastService {
    private val scope = MainScope()
    private val manager = JobTracker<Toast>(3, 1500.milliseconds, scope)

    val toasts get() = manager.activeValues

    fun show(toast: Toast, timeout: Duration? = null) {
        manager.register(toast, timeout)
    }

    sealed interface Toast {
        /**
         * This is not a data class, so equality is by identity and two toasts with the same
         * resource stay separate.
         */
        class ResourceToast(val resource: x_2): Toast
    }
}
