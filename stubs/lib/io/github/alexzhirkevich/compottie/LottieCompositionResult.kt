// Stand-in for compottie (io.github.alexzhirkevich:compottie), which no registry here serves: a
// composition that loads in the background; its value is null until loading succeeds.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException

class LottieCompositionResult internal constructor() : State<LottieComposition?> {
    override var value: LottieComposition? by mutableStateOf(null)
        private set

    /** Why loading failed, or null. */
    var error: Throwable? by mutableStateOf(null)
        private set

    internal suspend fun load(spec: suspend () -> LottieCompositionSpec) {
        try {
            value = spec().load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error = e
        }
    }
}

/** Loads the composition that [spec] names, again whenever one of [keys] changes. */
@Composable
fun rememberLottieComposition(
    vararg keys: Any?,
    spec: suspend () -> LottieCompositionSpec,
): LottieCompositionResult {
    val result = remember(*keys) { LottieCompositionResult() }
    LaunchedEffect(result) { result.load(spec) }
    return result
}
