// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

// Array factory that always yields null
@PublishedApi
internal fun <T> nullArrayFactory(): () -> Array<T>? = { null }

/**
 * Delegates to the extension form below, so the two-flow variant has a single implementation.
 */
fun <R, T1, T2> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        transform: suspend (T1, T2) -> R): Flow<R> =
        flow1.combine(flow2, transform)

/**
 * transform is crossinline because it is called from inside the anonymous object's collect, not
 * from this function's own body.
 */
inline fun <R, T1, T2, T3> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        crossinline transform: suspend (T1, T2, T3) -> R): Flow<R> {
    // Nothing runs until collect, and every collection calls combineInternal again, which collects
    // each source flow anew.
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Array slots follow the arrayOf order, so array[0] is flow1's latest value. The casts
            // are unchecked because one array holds all the mixed types. This public inline body
            // may call nullArrayFactory only because that function is PublishedApi.
            collector.combineInternal(arrayOf(flow1, flow2, flow3), nullArrayFactory()) { array ->
                emit(transform(array[0] as T1, array[1] as T2, array[2] as T3))
            }
        }
    }
}

inline fun <R, T1, T2, T3, T4> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        crossinline transform: suspend (T1, T2, T3, T4) -> R): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            collector.combineInternal(arrayOf(flow1, flow2, flow3, flow4), nullArrayFactory()) { array ->
                emit(
                        transform(
                                array[0] as T1, array[1] as T2, array[2] as T3, array[3] as T4
                        )
                )
            }
        }
    }
}

inline fun <R, T1, T2, T3, T4, T5> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        crossinline transform: suspend (T1, T2, T3, T4, T5) -> R): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // Index 4 maps to flow5, so any new arity must extend arrayOf and the casts in the
            // same order.
            collector.combineInternal(arrayOf(flow1, flow2, flow3, flow4, flow5), nullArrayFactory()) { array ->
                emit(
                        transform(
                                array[0] as T1, array[1] as T2, array[2] as T3, array[3] as T4, array[4] as T5
                        )
                )
            }
        }
    }
}

/**
 * The JvmName is needed because this extension and the top-level two-flow combine would otherwise
 * compile to the same JVM signature, since the receiver becomes the first parameter.
 */
@JvmName("flowCombine")
fun <R, T1, T2> Flow<T1>.combine(
        flow2: Flow<T2>,
        transform: suspend (T1, T2) -> R): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // this@combine names the receiver flow, because a plain this inside the object would
            // be the anonymous Flow itself.
            collector.combineInternal(arrayOf(this@combine, flow2), nullArrayFactory()) { array ->
                emit(
                        transform(
                                array[0] as T1, array[1] as T2
                        )
                )
            }
        }
    }
}
