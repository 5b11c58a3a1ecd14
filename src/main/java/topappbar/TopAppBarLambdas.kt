/*
 * Holds composable lambdas for preview screens: each Scaffold gets a topAppBar with title and
 * subtitle texts, and previewEndIcon's bar also gets a back button as navigation icon and a save
 * button as actions. The body slots ignore their padding and draw nothing.
 */
package topappbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.AppBarBackButton
import app.ui.components.AppBarSaveButton

val emptyContent: @Composable RowScope.() -> Unit = {}

val addButtonContent: @Composable RowScope.() -> Unit = {
    // Remembered no-op click handler
    AppBarSaveButton(remember { {} })
}

val previewTopBar: @Composable () -> Unit = {
    topAppBar(
        title = previewActionTitle,
        subtitle = previewActionSubtitle,
        navigationIcon = previewFooter,
        actions = addButtonContent,
        currentHeightDp = true,
    )
}

val paddedEmptyContent: @Composable (PaddingValues) -> Unit =
    { paddingValues -> }

val previewTitle: @Composable () -> Unit = { Text("PreviewPage") }

val previewSubtitle: @Composable () -> Unit = { Text("Subtitle") }

val previewNavigationIcon: @Composable () -> Unit = {
    topAppBar(
        title = previewTitle,
        subtitle = previewSubtitle,
        currentHeightDp = true,
    )
}

val emptyPaddedContent: @Composable (PaddingValues) -> Unit = { paddingValues -> }

val previewIcon: @Composable () -> Unit = {
    Scaffold(topBar = previewNavigationIcon, content = emptyPaddedContent)
}

val previewActionTitle: @Composable () -> Unit = { Text("PreviewPage") }

val previewActionSubtitle: @Composable () -> Unit = { Text("Subtitle") }

val previewFooter: @Composable () -> Unit = { AppBarBackButton() }

val previewEndIcon: @Composable () -> Unit = {
    Scaffold(topBar = previewTopBar, content = paddedEmptyContent)
}
