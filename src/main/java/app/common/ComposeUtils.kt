/*
 * Collects EventSender events in a Compose effect that starts once and never restarts on
 * recomposition.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun EventSender.collectAsOneOff(handler: suspend (event: Any?) -> Unit) {
    LaunchedEffect(null) {
        collect { handler(it) }
    }
}
