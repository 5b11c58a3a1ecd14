/*
 * Wraps a StateFlow in ReadOnlyStateFlow, hiding any mutable type behind it.
 */
package app.common

import kotlinx.coroutines.flow.StateFlow

fun <T> StateFlow<T>.asReadOnly() = ReadOnlyStateFlow(this)
