package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle

/**
 * A loading view that indicates that next page for the current data is loading.
 */
@Composable
fun NextPageLoader() {
    // Spans the full width, and its height wraps the indicator; the 12dp padding keeps space
    // around it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator(Modifier.padding(12.dp), ProgressStyle.Large)
    }
}
