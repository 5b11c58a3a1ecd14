/*
 * Scrolls lazy lists to their first item when a scroll-top request arrives from an interactor
 * provided through a composition local.
 */
package app.scrolltop

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalScrollTopInteractor: ProvidableCompositionLocal<ScrollTopInteractor?> = staticCompositionLocalOf { null }

@Composable
fun scrollToTopOnRequest(state: LazyListState) {
    onRequestScrollTop { state.animateScrollToItem(0) }
}

@Composable
fun onRequestScrollTop(action: suspend () -> Unit) {
    // With no interactor provided, nothing is collected and requests are ignored.
    val handle = LocalScrollTopInteractor.current ?: return
    // Keyed on Unit, collection starts once and stops when this leaves composition.
    LaunchedEffect(Unit) {
        handle.actions().collect { action() }
    }
}
