/*
 * Sends system back presses to onBack through the AndroidX Compose BackHandler.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun AndroidBackHandler(
    onBack: () -> Unit
) {
    BackHandler(onBack = onBack)
}
