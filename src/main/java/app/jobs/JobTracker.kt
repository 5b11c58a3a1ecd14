/*
 * Tracks registered entries, each with its own timeout, and exposes at most concurrency of them as
 * active. Registrations append to pending. A derived flow keeps the last concurrency items as
 * active, and activeValues strips their timeouts. Whenever active changes, each entry without a
 * job gets a coroutine that waits out its timeout and then drops it from pending, letting older
 * entries move into the window. The timers and the collector that starts them share the jobs map.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration

class JobTracker(
    private val concurrency: Int,
    private val defaultTimeout: Duration,
    private val scope: CoroutineScope,
) {
    private val pending: MutableStateFlow<List<TimedValue>> = MutableStateFlow(emptyList())
    /**
     * With concurrency 2, pending [a, b, c] gives active [b, c], so a waits without a timer until
     * b or c expires.
     */
    private val active: StateFlow<List<TimedValue>> = pending.appendUntil(concurrency).stateIn(
        scope = scope,
        started = SharingStarted.Companion.Eagerly,
        initialValue = emptyList(),
    )

    val activeValues: StateFlow<List<Any?>> = active.values().stateIn(
        scope = scope,
        started = SharingStarted.Companion.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * Maps each entry that has been given a timer to its job. A job removes its own key on
     * completion, and an entry pushed out of the window keeps its running timer.
     */
    private val jobs: MutableMap<TimedValue, Job> = mutableMapOf()

    init {
        // Construction fails with IllegalStateException when concurrency is zero or negative.
        check(concurrency > 0)

        // Starts a removal timer for every active entry that has none yet.
        active.onEach { it ->
            val toRemove = it.filter { value -> value !in jobs }
            for (value in toRemove) {
                val job = scope.launch {
                    delay(value.timeout)
                    pending.removeEntry(value)
                }
                job.invokeOnCompletion { jobs.remove(value) }
                jobs[value] = job
            }
        }.launchIn(scope)
    }

    fun register(entry: Any?, timeout: Duration?) {
        val timed = TimedValue(entry, timeout ?: defaultTimeout)
        // Each call makes a new TimedValue, so registering the same entry twice yields two
        // separate items with separate timers.
        pending.update { it + timed }
    }

    private fun MutableStateFlow<List<TimedValue>>.removeEntry(entry: TimedValue) {
        // TimedValue does not override equals, so this compares by identity and removes only that
        // one registered item.
        update { it.filterNot { item -> item == entry } }
    }
}

// Keeps only the most recent [concurrency] entries of each upstream list.
private class AppendingFlow(
    private val upstream: Flow<List<TimedValue>>,
    private val concurrency: Int,
) : Flow<List<TimedValue>> {
    override suspend fun collect(collector: FlowCollector<List<TimedValue>>) {
        upstream.collect(AppendingCollector(collector, concurrency))
    }

    private class AppendingCollector(
        private val collector: FlowCollector<List<TimedValue>>,
        private val concurrency: Int,
    ) : FlowCollector<List<TimedValue>> {
        override suspend fun emit(value: List<TimedValue>) {
            val newActive = value.takeLast(concurrency)
            collector.emit(newActive)
        }
    }
}

private fun Flow<List<TimedValue>>.appendUntil(concurrency: Int): Flow<List<TimedValue>> =
    AppendingFlow(this, concurrency)

private class ValueFlow(
    private val upstream: Flow<List<TimedValue>>,
) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        upstream.collect(ValueCollector(collector))
    }

    private class ValueCollector(
        private val collector: FlowCollector<List<Any?>>,
    ) : FlowCollector<List<TimedValue>> {
        override suspend fun emit(value: List<TimedValue>) {
            val values = value.map { item -> item.value }
            collector.emit(values)
        }
    }
}

private fun Flow<List<TimedValue>>.values(): Flow<List<Any?>> = ValueFlow(this)
