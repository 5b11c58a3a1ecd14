/*
 * Shows a centered success row inside a full-width band 150dp tall: a check icon in the accent
 * color, then text in the primary text color. The size option sets both the icon size and the gap
 * before the text.
 */
package app.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun FormSuccessLabel(text: String, size: ItemSize = ItemSize.Medium) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon edge for each size: Medium 44dp, Large 60dp, ExtraLarge 70dp. This when has no else
        // branch, so a new size must get a case here.
        val iconSize = when (size) {
            ItemSize.Medium -> 44.dp
            ItemSize.Large -> 60.dp
            ItemSize.ExtraLarge -> 70.dp
        }

        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "Check",
            modifier = Modifier.size(iconSize),
            tint = AppTheme.colors.accent
        )

        // Large and ExtraLarge share a 16dp gap and only Medium uses 8dp, so ExtraLarge gives a
        // 70dp icon followed by 16dp of space.
        val spaceBetween = when (size) {
            ItemSize.Medium -> 8.dp
            ItemSize.Large -> 16.dp
            ItemSize.ExtraLarge -> 16.dp
        }

        Spacer(Modifier.width(spaceBetween))
        Text(
            text = text,
            color = AppTheme.colors.primaryText,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
