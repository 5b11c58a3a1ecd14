package app.sectioncolumn

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

private val sectionCornerRadius = 12.dp

/**
 * Where an item sits in its section, and the shape that rounds the section's outer corners on it.
 */
enum class SectionEdge(val shape: Shape?) {
    Top(RoundedCornerShape(topStart = sectionCornerRadius, topEnd = sectionCornerRadius)),
    Bottom(RoundedCornerShape(bottomStart = sectionCornerRadius, bottomEnd = sectionCornerRadius)),
    All(RoundedCornerShape(sectionCornerRadius)),
    None(null),
}
