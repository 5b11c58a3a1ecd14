package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import o1.x_2

@Composable
fun AppBarSaveButton(onClick: () -> Unit) {
    // The icon has a null content description, and onClick is forwarded as given.
    x_2.a(
        onClick = onClick,
        content = { Icon(Icons.Default.Done, null) },
    )
}
