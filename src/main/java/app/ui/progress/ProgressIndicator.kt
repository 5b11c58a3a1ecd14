/*
 * Draws a Material 3 circular spinner in one of two fixed sizes chosen by ProgressStyle, with
 * Large as the default.
 */
package app.ui.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The two sizes of the app's spinner. */
enum class ProgressStyle {
    Small,
    Large,
}

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    style: ProgressStyle = ProgressStyle.Large,
) = when(style) {
    // Both styles keep the stroke at a tenth of the diameter: 2 dp on 20 dp here, and 3 dp on 30
    // dp below.
    ProgressStyle.Small -> CircularProgressIndicator(
        modifier = modifier.size(20.dp),
        strokeWidth = 2.dp
    )
    ProgressStyle.Large -> CircularProgressIndicator(
        modifier = modifier.size(30.dp),
        strokeWidth = 3.dp
    )
}
