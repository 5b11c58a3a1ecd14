/*
 * Shows a Lottie confetti animation centered in a square that fills its box, playing it when the
 * type changes from null to Flash and fading it out over the last 40% of playback. The animation
 * JSON is read from resources once and kept in a top-level variable shared by every caller.
 */
package quanolor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.resources2.ComposeResources
import io.github.alexzhirkevich.compottie.JsonString
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieAnimatable
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import models.entities.TopType

// Cached contents of the confetti animation file
private var confettiJson: String? = null

@Composable
fun BoxScope.Confetti(
    type: TopType?,
) {
    val state by rememberLottieComposition {
        LottieCompositionSpec.JsonString(loadConfettiJson())
    }
    val animatable = rememberLottieAnimatable()
    // Holds the type seen by the previous effect run; it starts as the initial type, so an initial
    // Flash does not start playback.
    val flashType = remember { mutableStateOf<TopType?>(type) }

    LaunchedEffect(type) {
        // Playback only starts on a change from null to Flash; animate suspends, so a new type
        // cancels this run before the stored type is updated.
        if (flashType.value == null && type == TopType.Flash) {
            // 初回に Flash だったら再生する。以降の変化は初回再生されないようにする
            animatable.animate(composition = state, speed = 1.0f)
        }
        flashType.value = type
    }
    val animationAlphaProgress = animatable.progress.let { progress ->
        // 変換区間を作る (60% -> 100%)
        val start = 0.6f
        val end = 1.0f

        // Example: progress 0.8 gives (1.0 - 0.8) / 0.4 = 0.5, and progress 1.0 gives 0, fully
        // transparent.
        if (progress >= start) {
            // 60% 以降の変化の割合で計算
            (end - progress) / (end - start)
        } else {
            1.0f
        }
    }
    Image(
        painter = rememberLottiePainter(
            composition = state,
            progress = animatable::value,
        ),
        contentDescription = "confetti animation",
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .aspectRatio(1.0f)
            .alpha(animationAlphaProgress)
    )
}

private suspend fun loadConfettiJson(): String {
    if (confettiJson == null) {
        // Reads the resource bytes and decodes them as UTF-8, only on first use.
        confettiJson = ComposeResources.readResource("files/confetti.json").decodeToString()
    }
    return confettiJson!!
}
