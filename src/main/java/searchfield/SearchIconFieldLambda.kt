/*
 * Draws the Material default search icon with the content description "search", which
 * accessibility services such as screen readers announce.
 */
package searchfield

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SearchIconFieldLambda {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "search"
        )
    }
}
