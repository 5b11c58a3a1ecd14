/*
 * Supplies the pieces of swipe box content as composable lambdas, each delegating to a nested
 * object's content() function. EnabledButtonContent places Finish, Edit and Delete buttons in a
 * row through SwipeBoxButton and its variants, turning all three on or off together with isActive.
 * The icon and text pieces rely on SwipeBoxButton's LocalContentColor for their colour, while the
 * enabled and disabled action entries each hand their headline text lambda to
 * NavigationListButton.
 */
package ui.swipebox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.sectioncolumn.NavigationListButton

object SwipeBoxComposables {

    /**
     * Held as vals so each slot is one lambda created with the object and can be passed directly
     * as a content parameter, as the buttons below do.
     */
    val editIcon: @Composable () -> Unit = { EditIconContent.content() }

    val deleteIcon: @Composable () -> Unit = { DeleteIconContent.content() }

    val finishText: @Composable () -> Unit = { FinishTextContent.content() }

    /**
     * Unlike the other entries this takes an argument, forwarding isActive to the row of buttons.
     */
    val enabledButton: @Composable (Boolean) -> Unit = { isActive ->
        EnabledButtonContent.content(isActive)
    }

    val enabledActionsText: @Composable () -> Unit = {
        EnabledActionsTextContent.content()
    }

    val enabledActions: @Composable () -> Unit = {
        EnabledActionsContent.content()
    }

    val disabledActionsText: @Composable () -> Unit = {
        DisabledActionsTextContent.content()
    }

    val disabledActions: @Composable () -> Unit = {
        DisabledActionsContent.content()
    }

    object EditIconContent {
        @Composable
        fun content() {
            // No tint is given, so the icon follows the content colour SwipeBoxButton provides,
            // turning to disabledContent when the button is off.
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = "edit",
            )
        }
    }

    object DeleteIconContent {
        @Composable
        fun content() {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "delete",
            )
        }
    }

    object FinishTextContent {
        @Composable
        fun content() {
            Text("Finish")
        }
    }

    object EnabledButtonContent {

        private fun onEditAction() {

        }

        private fun onDeleteAction() {

        }

        private fun onFinishAction() {

        }

        /**
         * With isActive false, all three buttons switch to disabled colours and ignore taps.
         */
        @Composable
        fun content(isActive: Boolean) {
            // Finish, Edit and Delete run from left to right, each in an equal share of the width,
            // since every button fills the width it is given.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box carries the weight because weight exists only in the Row's scope and
                // SwipeBoxButton takes no modifier.
                Box(Modifier.weight(1f)) {
                    // Color.Unspecified instead of a theme colour gives the Finish button no
                    // background colour of its own while enabled; when disabled it still gets
                    // disabledBackground.
                    SwipeBoxButton(
                        color = Color.Unspecified,
                        onClick = ::onFinishAction,
                        enabled = isActive,
                        content = finishText,
                    )
                }
                Box(Modifier.weight(1f)) {
                    SwipeBoxEditButton(
                        enabled = isActive,
                        onClick = ::onEditAction
                    )
                }
                Box(Modifier.weight(1f)) {
                    SwipeBoxDeleteButton(
                        enabled = isActive,
                        onClick = ::onDeleteAction
                    )
                }
            }
        }
    }

    object EnabledActionsTextContent {
        @Composable
        fun content() {
            Text(text = "Enabled actions")
        }
    }

    object EnabledActionsContent {
        private fun onClick() {

        }

        @Composable
        fun content() {
            NavigationListButton(headlineContent = enabledActionsText, onClick = ::onClick)
        }
    }

    object DisabledActionsTextContent {
        @Composable
        fun content() {
            Text(text = "Disabled actions")
        }
    }

    object DisabledActionsContent {
        private fun onClick() {

        }

        @Composable
        fun content() {
            NavigationListButton(headlineContent = disabledActionsText, onClick = ::onClick)
        }
    }


}
