/*
 * Shows a modal bottom sheet that lists a group's users as wrapping cards and, below a divider, a
 * list of top rows, all read from the given state. Taps and system dismissals become actions
 * passed to dispatch. The sheet keeps no state of its own beyond the caller-owned SheetState and a
 * coroutine scope tied to this composition. On a tap, the sheet is animated closed first, and the
 * open action is dispatched only after that hide job finishes.
 */
package feature.events.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.UserCard
import feature.events.ui.EventGroupBottomSheetAction.Dismiss
import feature.events.ui.EventGroupBottomSheetAction.OpenTop
import feature.events.ui.EventGroupBottomSheetAction.OpenUser
import kotlinx.coroutines.launch
import topcard.TopRowView

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun EventGroupBottomSheet(
    state: EventGroupBottomSheetState,
    sheetState: SheetState,
    dispatch: (EventGroupBottomSheetAction) -> Unit,
) {
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // composition, and invokeOnCompletion still fires on that cancellation.
    val scope = rememberCoroutineScope()

    // A swipe down or a tap on the scrim is reported only as a Dismiss action that carries no
    // data.
    ModalBottomSheet(
        onDismissRequest = { dispatch(Dismiss) },
        sheetState = sheetState,
    ) {
        // Vertical scrolling keeps every user and top row reachable when the content is taller
        // than the sheet.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 12.dp, end = 12.dp, bottom = 20.dp)
        ) {
            // FlowRow wraps the cards onto new lines, so any number of users fits within the
            // sheet's width.
            FlowRow {
                state.users.forEach { user ->
                    UserCard(
                        user = user,
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .clickable {
                                // Hide the sheet first, then navigate once hiding has finished
                                scope.launch { sheetState.hide() }
                                    .invokeOnCompletion { dispatch(OpenUser(user.id)) }
                            }
                    )
                }
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
            // Uses the same hide-then-dispatch order as the user cards, sending this row's topId.
            state.topPreviewCardContents.forEach { topRow ->
                TopRowView(
                    content = topRow,
                    onClick = {
                        scope.launch { sheetState.hide() }
                            .invokeOnCompletion { dispatch(OpenTop(topRow.topId)) }
                    }
                )
            }
        }
    }
}
