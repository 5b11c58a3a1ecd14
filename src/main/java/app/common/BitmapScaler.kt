/*
 * Scales a bitmap so its longer side equals a dp size in pixels, keeping proportions.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.roundToInt

fun Bitmap.resizeKeepingAspectRatio(context: Context, dp: Float): Bitmap {
    val targetSize = dp * context.resources.displayMetrics.density
    // E.g. 200x100 into 50px: scale 0.25, giving 50x25.
    val scale = minOf(
        targetSize / width,
        targetSize / height,
    )
    return Bitmap.createScaledBitmap(
        this,
        (width * scale).roundToInt(),
        (height * scale).roundToInt(),
        true
    )
}
