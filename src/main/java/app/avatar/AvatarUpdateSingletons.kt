/*
 * Holds one shared composable lambda that draws a Done icon, fit for any Row-scoped slot such as a
 * button body.
 */
package app.avatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object AvatarUpdateSingletons {
    val doneButtonContent: @Composable RowScope.() -> Unit = { Icon(imageVector = Icons.Default.Done, contentDescription = "Done") }
}
