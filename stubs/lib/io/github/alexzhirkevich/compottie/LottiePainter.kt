// Stand-in for compottie (io.github.alexzhirkevich:compottie), which no registry here serves. A
// renderer is not rebuilt: the painter has the composition's size and draws nothing.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberLottiePainter(
    composition: LottieComposition?,
    progress: () -> Float,
): Painter = remember(composition, progress) { LottiePainter(composition, progress) }

private class LottiePainter(
    private val composition: LottieComposition?,
    private val progress: () -> Float,
) : Painter() {
    override val intrinsicSize: Size
        get() = composition?.let { Size(it.width, it.height) } ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        // Nothing is drawn; reading progress keeps redraws in step with playback.
        progress()
    }
}
