/*
 * Renders a single-choice segmented button row over TopType, giving each segment its own icon and
 * theme colours. The options list is recomputed only when topType changes. It holds all three
 * types when nothing is chosen, and only the chosen type otherwise. Every segment calls onFinish
 * with its own type, and readOnly disables all of them. The two private helpers supply the
 * per-type colours and icon lambdas.
 */
package finish.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.persistentListOf
import models.entities.TopType
import org.jetbrains.compose.resources.painterResource
import app.resources2.ComposeResources
import app.resources2.ic_circle_dashed
import theme.AppTheme

/**
 * Segmented picker for the finish type (Zone / Top / Flash). Once a finish is chosen only
 * that segment stays, and the row animates its size towards the chosen segment's side.
 */
@Composable
fun FinishTypeSelector(
    topType: TopType?,
    readOnly: Boolean,
    onFinish: (TopType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Has no keys, so the same list instance survives recompositions and is reused whenever
    // topType returns to null.
    val allTypes = remember { persistentListOf(TopType.Zone, TopType.Top, TopType.Flash) }
    val options = remember(topType) {
        if (topType != null) persistentListOf(topType) else allTypes
    }
    // Mirrors each type's position in allTypes so the row shrinks towards where the chosen segment
    // sat. Zone is first, so it uses CenterStart. Flash is last, so it uses CenterEnd. Top is in
    // the middle, and null is also centred.
    val alignment = when (topType) {
        null, TopType.Top -> Alignment.Center
        TopType.Flash     -> Alignment.CenterEnd
        TopType.Zone      -> Alignment.CenterStart
    }
    SingleChoiceSegmentedButtonRow(
        modifier = modifier.animateContentSize(alignment = alignment)
    ) {
        // The options hold distinct values, so indexOf gives each segment's position. With a
        // single option, index 0 of count 1 gives that segment the shape of a whole row.
        options.forEach { opt ->
            SegmentedButton(
                selected = opt == topType,
                enabled  = !readOnly,
                shape    = SegmentedButtonDefaults.itemShape(index = options.indexOf(opt), count = options.size),
                icon     = finishIcon(opt),
                colors   = finishColors(opt),
                onClick  = { onFinish(opt) },
                label    = { Text(opt.name) },
            )
        }
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────

@Composable
private fun finishColors(topType: TopType): SegmentedButtonColors {
    // Each type fills with its own theme colour. Read-only rows use the same colour at 0.38 alpha,
    // so the chosen type stays recognisable.
    val enabledContainer = when (topType) {
        TopType.Top   -> AppTheme.colors.top
        TopType.Flash -> AppTheme.colors.flash
        TopType.Zone  -> AppTheme.colors.zone
    }
    val disabledContainer = when (topType) {
        TopType.Top   -> AppTheme.colors.top.copy(alpha = 0.38f)
        TopType.Flash -> AppTheme.colors.flash.copy(alpha = 0.38f)
        TopType.Zone  -> AppTheme.colors.zone.copy(alpha = 0.38f)
    }
    // Used only as the disabled inactive content colour; colours not set here keep the
    // SegmentedButtonDefaults values.
    val labelColor       = AppTheme.colors.disabledContent
    val outline       = AppTheme.colors.outline.copy(alpha = 0.5f)
    val disabledOutline = AppTheme.colors.outline.copy(alpha = 0.5f)
    // Active borders are transparent so the filled segment shows without an outline, while
    // inactive segments keep a half-alpha outline whether enabled or not.
    return SegmentedButtonDefaults.colors(
        activeContainerColor            = enabledContainer,
        activeBorderColor               = Color.Transparent,
        inactiveBorderColor             = outline,
        disabledActiveContainerColor    = disabledContainer,
        disabledActiveBorderColor       = Color.Transparent,
        disabledInactiveBorderColor     = disabledOutline,
        disabledInactiveContentColor    = labelColor,
    )
}

@Composable
private fun finishIcon(topType: TopType): @Composable () -> Unit {
    // Returns a composable lambda because the icon slot takes one; the when runs only when the
    // slot is composed, and it covers all three types.
    return {
        when (topType) {
            // Zone draws a bundled drawable resource, while Top and Flash use Material icons.
            TopType.Zone -> Icon(
                painter            = painterResource(ComposeResources.ReservedResourceGroup.ic_circle_dashed),
                contentDescription = "zone"
            )
            TopType.Top -> Icon(
                imageVector        = Icons.Filled.Check,
                contentDescription = "top"
            )
            TopType.Flash -> Icon(
                imageVector        = Icons.Filled.Star,
                contentDescription = "flash"
            )
        }
    }
}
