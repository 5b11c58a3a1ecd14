package app.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// In inspection mode no painter is loaded.
@Composable
fun painterResourcePreviewable(resource: DrawableResource): Painter? {
    return if (LocalInspectionMode.current)
        null
    else
        painterResource(resource)
}

/**
 * In inspection mode the text comes from resource.key rather than stringResource.
 */
@Composable
fun stringResourcePreviewable(resource: StringResource): String {
    return if (LocalInspectionMode.current)
        resource.key
    else
        stringResource(resource)
}
