/*
 * Looks up the ToastService from the global Koin context, collects its toast list as Compose
 * state, and passes the current list to content.
 */
package app.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import org.koin.core.context.GlobalContext

@Composable
internal fun consumeToastService() {
    // remember keeps the lookup from repeating on every recomposition.
    val toastService: ToastService = remember { GlobalContext.get().get<ToastService>() }
    val toasts = toastService.toasts.collectAsState().readToasts()

    content(toasts)
}

private fun State<List<ToastService.Toast>>.readToasts() = value
