package app.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.components.FlatCard
import theme.AppTheme

/** The background colour of the card that holds the content. */
@Immutable
data class CardColor(val color: Color)

/** The colour of the enclosing [BaseCard], for content that paints its own background. */
val CardBackground = staticCompositionLocalOf { CardColor(Color.Unspecified) }

/**
 * A list card: a [FlatCard] whose colour (the surface, or the variant colour when [highlighted])
 * its content reads through [CardBackground].
 */
@Composable
fun BaseCard(highlighted: Boolean, content: @Composable () -> Unit) {
    val color = if (highlighted) AppTheme.colors.surfaceVariant else AppTheme.colors.surface
    CompositionLocalProvider(CardBackground provides CardColor(color)) {
        FlatCard { content() }
    }
}
