/*
 * Keeps one current coroutine job in an atomic reference; launching swaps it in and cancels the
 * job it replaced.
 */
package app.common

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SingleJobHolder(private val scope: CoroutineScope) : AtomicReference<Job?>(null) {

    fun cancel(message: String? = null) {
        // Clearing before cancelling lets a later relaunch(null) start a fresh job.
        getAndSet(null)?.cancel(CancellationException(message))
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        getAndSet(
            scope.launch(block = block)
        )?.cancel()
    }

    // Starts a new job only if [job] is still the current one.
    fun relaunch(job: Job?, block: suspend CoroutineScope.() -> Unit) {
        if (get() != job) {
            return
        }
        // Lazy start keeps the job idle until the swap succeeds; a losing racer cancels it
        // unstarted.
        val newJob = scope.launch(start = CoroutineStart.LAZY, block = block)
        if (compareAndSet(job, newJob)) {
            newJob.start()
        } else {
            newJob.cancel()
        }
    }

    fun launchIfInactive(block: suspend CoroutineScope.() -> Unit) {
        get().let { oldJob ->
            if (oldJob == null || oldJob.isCancelled || oldJob.isCompleted) {
                // Passing the seen job makes this a no-op if another caller replaced it first.
                relaunch(oldJob, block)
            }
        }
    }
}
