/*
 * Shows toasts in a column below the status bar and animates each one in and out. content keeps
 * its own shown list that lags behind the input: toasts missing from the input are first marked
 * pending so their exit animation can play, and the shown list is replaced only after toastDelay.
 * Each toast has a keyed visibility flag that is driven by the pending list.
 */
package app.toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * How long removed toasts stay composed, so their exit animation can run before they are dropped.
 */
private val toastDelay = 300.milliseconds

@Composable
fun content(
    toasts: List<ToastService.Toast>,
) {
    // Only the effect below updates this, so it can still hold toasts the caller has already
    // dropped.
    val toastsShown = remember { mutableStateOf(toasts) }
    val toastsToRemove = remember { mutableStateOf(listOf<ToastService.Toast>()) }

    // Toasts that disappeared are hidden first and only dropped after the delay
    LaunchedEffect(toasts) {
        // Example: shown [A, B] and input [B, C] give pending [A], so A animates out while B
        // stays.
        toastsToRemove.writePending(toastsShown.readToasts() - toasts)

        if (toastsToRemove.readPending().isNotEmpty()) {
            delay(toastDelay)
            toastsToRemove.writePending(listOf())
        }

        // New toasts such as C appear only here, so they wait for the delay whenever a removal
        // happens at the same time; a further input change cancels and restarts this effect.
        toastsShown.writeToasts(toasts)
    }

    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 98.dp

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = topPadding).zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        toastsShown.readToasts().forEach {
            // Toast subtypes do not override equals, so key and minus compare by identity, and two
            // toasts with the same resource stay distinct.
            key(it) {
                // Starts false so a newly composed toast animates in once the effect below sets it
                // true.
                val isPresent = remember { mutableStateOf(false) }

                // Reruns on each pending change, so a toast is visible only when it is not pending
                // removal.
                LaunchedEffect(toastsToRemove.readPending()) {
                    isPresent.writeDismissed(!toastsToRemove.readPending().contains(it))
                }

                AnimatedVisibility(
                    visible = isPresent.readDismissed(),
                    enter = expandVertically(clip = false)
                        .plus(fadeIn()),
                    exit = shrinkVertically(clip = false)
                        .plus(fadeOut())
                ) {
                    render(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        toast = it
                    )
                }
            }
        }
    }
}

/**
 * These accessors only read or write value; the paired Toasts and Pending helpers behave the same.
 */
private fun MutableState<List<ToastService.Toast>>.readToasts() = value
private fun MutableState<Boolean>.readDismissed() = value
private fun MutableState<Boolean>.writeDismissed(value: Boolean) { this.value = value }
private fun MutableState<List<ToastService.Toast>>.writeToasts(toasts: List<ToastService.Toast>) { value = toasts }
private fun MutableState<List<ToastService.Toast>>.readPending() = value

private fun MutableState<List<ToastService.Toast>>.writePending(toasts: List<ToastService.Toast>) { value = toasts }
