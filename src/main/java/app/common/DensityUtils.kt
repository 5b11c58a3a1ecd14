/*
 * Converts dp to whole pixels with display density, plus an empty function.
 */
package app.common

import android.content.Context
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density).roundToInt()
}

fun noOp() {
}
