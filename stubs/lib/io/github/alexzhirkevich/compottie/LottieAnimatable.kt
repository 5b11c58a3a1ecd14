// Stand-in for compottie (io.github.alexzhirkevich:compottie), which no registry here serves: the
// playback state of an animation. animate() runs progress from 0 to 1 over the composition's
// duration divided by speed, one step per frame.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos

class LottieAnimatable internal constructor() : State<Float> {
    /** How far the animation has played, from 0 to 1. */
    var progress: Float by mutableFloatStateOf(0f)
        private set

    override val value: Float
        get() = progress

    /** Plays [composition] once from the start; returns when it has ended. A null composition plays nothing. */
    suspend fun animate(composition: LottieComposition?, speed: Float = 1f) {
        if (composition == null || speed <= 0f) return
        progress = 0f
        val durationNanos = composition.duration / speed * 1_000_000f
        val start = withFrameNanos { it }
        while (progress < 1f) {
            val now = withFrameNanos { it }
            progress = if (durationNanos <= 0f) 1f else ((now - start) / durationNanos).coerceAtMost(1f)
        }
    }
}

@Composable
fun rememberLottieAnimatable(): LottieAnimatable = remember { LottieAnimatable() }
