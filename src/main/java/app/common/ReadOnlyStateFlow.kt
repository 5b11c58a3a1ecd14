/*
 * Delegates StateFlow reads to an origin flow, so holders see its values but get no handle that
 * can set them.
 */
package app.common

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ReadOnlyStateFlow<T>(private val origin: StateFlow<T>) : StateFlow<T> {

    @Suppress("UnusedPrivateProperty")
    private val scope = MainScope()

    /**
     * Collection never returns; it ends only by cancellation.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        origin.collect(collector)
    }

    override val replayCache: List<T>
        get() = origin.replayCache

    override val value: T
        get() = origin.value
}
