/*
 * Provides a Compose Modifier extension that resolves PaddingValues against the ambient layout
 * direction.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Applies [paddingValues] with the bottom padding replaced by zero
@Composable
fun Modifier.paddingWithFixMaterial3BottomPadding(paddingValues: PaddingValues): Modifier {
    // Start and end are relative to direction: in right-to-left layouts start is the right edge,
    // so the current direction is needed.
    val layoutDirection: LayoutDirection = LocalLayoutDirection.current
    // For example, PaddingValues(16.dp, 8.dp, 16.dp, 56.dp) gives start 16, top 8, end 16, bottom
    // 0.
    return this.padding(
        paddingValues.calculateStartPadding(layoutDirection),
        paddingValues.calculateTopPadding(),
        paddingValues.calculateEndPadding(layoutDirection),
        0.dp
    )
}
