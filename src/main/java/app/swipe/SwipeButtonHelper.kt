/*
 * Stateless helpers for swipe menus. They find a SwipeButton by swipeId inside a row, derive
 * lighter or darker shades of a color, and build the horizontal row that holds the buttons.
 */
package app.swipe

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

object SwipeButtonHelper {

    /**
     * The menu must be a LinearLayout, or the cast throws. The pos hint is tried first. If it is
     * null, out of range or points at another view, all children are scanned and the first match
     * in child order wins. A RuntimeException is thrown when nothing matches.
     */
    fun findSwipeButton(menu: View, id: String, pos: Int?): SwipeButton {
        val menuLayout = menu as LinearLayout
        pos?.let {
            if (it >= 0 && it < menuLayout.childCount) {
                val viewAtPos: View = menuLayout.getChildAt(it)
                if (viewAtPos is SwipeButton && viewAtPos.swipeId == id) {
                    return viewAtPos
                }
            }
        }
        for (i in 0 until menuLayout.childCount) {
            val v: View = menuLayout.getChildAt(i)
            if (v is SwipeButton && v.swipeId == id) {
                return v
            }
        }
        throw RuntimeException("Unable to find SwipeButton in menu with specified id (id=$id)")
    }

    /**
     * Alpha is kept unchanged.
     */
    fun shadeColor(color: Int, factor: Float): Int {
        val red = adjustChannel(Color.red(color), factor)
        val green = adjustChannel(Color.green(color), factor)
        val blue = adjustChannel(Color.blue(color), factor)
        val alpha = Color.alpha(color)
        return Color.argb(
            alpha,
            clampChannel(red, 0, 255),
            clampChannel(green, 0, 255),
            clampChannel(blue, 0, 255)
        )
    }

    // Positive factors move the channel toward 255, negative ones toward 0
    private fun adjustChannel(channel: Int, factor: Float): Int {
        // The channel is handled as a 0..1 fraction. Channel 55 with factor 0.5 becomes 55/255 +
        // (200/255)*0.5 = 155/255, which gives 155. Channel 100 with factor -0.6 keeps 40 percent
        // and becomes 40.
        val c = channel / 255.0f
        val adjusted = if (factor < 0) {
            c + factor * c
        } else {
            c + (1 - c) * factor
        }
        return clampChannel(Math.round(adjusted * 255), 0, 255)
    }

    private fun clampChannel(channel: Int, min: Int, max: Int): Int {
        if (channel < min) {
            return min
        }
        return if (channel > max) {
            max
        } else channel
    }

    /**
     * The row wraps its width and fills the parent's height. Children are added in argument order.
     */
    fun createButtonRow(context: Context, vararg swipeButtons: View?): LinearLayout {
        val ll = LinearLayout(context)
        ll.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ll.orientation = LinearLayout.HORIZONTAL

        for (swipeButton in swipeButtons) {
            ll.addView(swipeButton)
        }

        return ll
    }
}
