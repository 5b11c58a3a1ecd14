/*
 * Supplies a composable slot for a Column. The public content lambda passes its ColumnScope to a
 * private renderer, which draws a white email icon padded by 8 dp and centred horizontally.
 */
package login.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Email

object LoginButtonFormComposables {
    val content: @Composable (ColumnScope) -> Unit = { EmailFieldContent.render(it) }

    private object EmailFieldContent {
        @Composable
        fun render(scope: ColumnScope) {
            // align is an extension inside ColumnScope, so the modifier must be built within
            // with(scope) using the scope the slot receives.
            val modifier = with(scope) { Modifier.padding(8.dp).align(Alignment.CenterHorizontally) }

            Icon(
                imageVector = Icons.Default.Email,
                contentDescription = "email",
                modifier = modifier,
                tint = Color.White
            )
        }
    }
}
