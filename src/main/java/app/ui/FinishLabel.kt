/*
 * Draws a bold, rounded label that names a TopType, with a background colour taken from the app
 * theme for that type. Two private mappings give each type its lowercase text and its colour. Both
 * are exhaustive when expressions without else, so a new TopType case fails to compile until it is
 * added to both.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import models.entities.TopType
import theme.AppTheme

@Composable
fun FinishLabel(
    type: TopType,
    modifier: Modifier = Modifier
) {
    Text(
        text = type.asText(),
        modifier = modifier.background(
            color = type.color(),
            shape = RoundedCornerShape(10.dp)
        ).padding(horizontal = 8.dp, vertical = 0.5.dp),
        color = AppTheme.colors.text,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium
    )
}

private fun TopType.asText(): String = when (this) {
    TopType.Zone -> "zone"
    TopType.Top -> "top"
    TopType.Flash -> "flash"
}

@Composable
private fun TopType.color(): Color = when (this) {
    TopType.Zone -> AppTheme.colors.zone
    TopType.Top -> AppTheme.colors.top
    TopType.Flash -> AppTheme.colors.flash
}
