package util

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * A cancellation point: throws CancellationException when the calling coroutine has been
 * cancelled, so work on input that is no longer wanted stops here.
 */
suspend fun sync() = currentCoroutineContext().ensureActive()
