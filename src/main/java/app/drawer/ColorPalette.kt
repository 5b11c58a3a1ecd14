/*
 * Defines a fixed palette of seven opaque ARGB colors and a composable row that shows one circle
 * button per color. The button whose color equals selectedColor is marked selected, and tapping a
 * button reports its color through onChangeColor.
 */
package app.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import tk.welbezo.R

/**
 * Each entry is an ARGB hex constant converted to Int, and ChainConfig takes its first entry as
 * the default color.
 */
val palette = intArrayOf(
    0xfff44336.toInt(),
    0xffff9800.toInt(),
    0xffffeb3b.toInt(),
    0xff4caf50.toInt(),
    0xff2196f3.toInt(),
    0xff9c27b0.toInt(),
    0xffe91e63.toInt()
)

@Composable
fun ColorPalette(
    colors: IntArray = palette,
    selectedColor: Int,
    onChangeColor: (Int) -> Unit
) {
    Row(
        Modifier
            .padding(horizontal = 10.dp)
            .height(50.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                Color(0xff333333)
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is decided by value equality, so if the array held the same color twice, both
        // buttons would show as selected.
        colors.forEach { color ->
            PanelButton(Modifier.weight(1f, false), R.drawable.ic_circle, 6.dp, Color(color), selectedColor == color, {
                onChangeColor(color)
            })
        }
    }
}
