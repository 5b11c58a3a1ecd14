package app.ui.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle

/** The small progress indicator that a button shows while its action runs. */
@Composable
fun ButtonStubProgress(modifier: Modifier = Modifier) {
    ProgressIndicator(modifier = modifier, style = ProgressStyle.Small)
}
