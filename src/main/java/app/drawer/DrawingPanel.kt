/*
 * Renders a drawing toolbar pinned to the bottom of its container, with a pop-up line settings
 * panel above it. DrawingPanel is the only entry that touches state. It pulls
 * DrawerSettingsViewModel from Koin, collects its activeButton, chainConfig and isLineSelected
 * flows, and hands plain values and method references to the stateless DrawingPanelStateView. Tool
 * taps, line toggles, colour picks and overlay taps go back to the view model, while undo, rotate
 * and done go out through onAction as ToolbarAction values. The screen changes only after a flow
 * emits again and the panel recomposes.
 */
package app.drawer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import tk.welbezo.R

@Composable
fun DrawingPanel(
    onAction: (ToolbarAction) -> Unit = {},
) {
    // koinViewModel resolves the instance for the current ViewModelStoreOwner, so recompositions
    // reuse the same view model and its flows.
    val viewModel: DrawerSettingsViewModel = koinViewModel()
    val moveButtonState = viewModel.activeButton.collectAsState()
    val settingsState = viewModel.chainConfig.collectAsState()
    // Starts false, so the line settings stay hidden until a line is selected.
    val visibleState = viewModel.isLineSelected.collectAsState()
    // Reading .value here subscribes this composable, so an emission on any of the three flows
    // recomposes the panel with the new values.
    val tool = moveButtonState.value
    val chain = settingsState.value
    val visible = visibleState.value

    // Only plain values and callbacks cross into DrawingPanelStateView, so the layout below does
    // not depend on the view model.
    DrawingPanelStateView(
        tool = tool,
        chain = chain,
        visible = visible,
        onClickOverlay = viewModel::closeLine,
        onClickCurvedLine = viewModel::toggleCurved,
        onClickDashedLine = viewModel::toggleDashed,
        onChangeLineColor = viewModel::setColorIndex,
        onClickDrawingButton = viewModel::setActiveButton,
        onLongClickLine = viewModel::selectLine,
        onAction = onAction,
    )
}

@Composable
private fun DrawingPanelStateView(
    tool: DrawingPanelSelectableButton,
    chain: ChainConfig,
    visible: Boolean,
    onClickOverlay: () -> Unit,
    onClickCurvedLine: () -> Unit,
    onClickDashedLine: () -> Unit,
    onChangeLineColor: (Int) -> Unit,
    onClickDrawingButton: (DrawingPanelSelectableButton) -> Unit,
    onLongClickLine: () -> Unit,
    onAction: (ToolbarAction) -> Unit = {},
) {

    // Children of a Box stack in order, with later ones drawn on top. The overlay comes first, so
    // the settings column and the toolbar sit above it and stay tappable while it is shown.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        AnimatedOverlay(
            visible = visible,
            onClick = { onClickOverlay() },
        )
        // The panel slides from half its own height. A panel 120 px tall starts 60 px below its
        // resting place while fading in, and it leaves the same way.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut(),
        ) {
            // The 63 dp bottom padding clears the 50 dp toolbar row below, which leaves a 13 dp
            // gap between the settings and the toolbar.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 63.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LinePanel(
                    modifier = Modifier.padding(bottom = 12.dp),
                    chain = chain,
                    onCurved = { onClickCurvedLine() },
                    onDashed = { onClickDashedLine() }
                )
                // chain.color is handed to the palette as the selected value, and whatever Int the
                // palette reports goes straight to setColorIndex.
                ColorPalette(
                    selectedColor = chain.color,
                    onChangeColor = { onChangeLineColor(it) }
                )
            }
        }

        // The row holds nine buttons and eight separators. The six tool buttons each compare their
        // own DrawingPanelSelectableButton with tool, so at most one of them gets enabled = true.
        // Undo, rotate and done carry no enabled state and only send ToolbarAction values.
        Row(
            modifier = Modifier
                .height(50.dp)
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .background(Color(0xFF333333)),
        ) {
            // weight(1f, fill = false) caps each button at an equal share of the row's width
            // without stretching it to fill that share.
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_undo,
                iconPadding = 2.dp,
                tint = Color.White,
                onClick = { onAction(ToolbarAction.Revert) },
            )
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle_o,
                iconPadding = 4.dp,
                tint = colorResource(R.color.system_marking),
                enabled = tool == DrawingPanelSelectableButton.HandCircle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.HandCircle) },
            )
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle_o,
                iconPadding = 4.dp,
                tint = colorResource(R.color.accent),
                enabled = tool == DrawingPanelSelectableButton.Circle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.Circle) },
            )
            ButtonSeparator()
            // Unlike the other tools, this button draws its icon from chain, so the color, dashed
            // and curved flags show here even while the settings panel is hidden. A long press
            // goes to selectLine instead of switching tool.
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                enabled = tool == DrawingPanelSelectableButton.Line,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.Line) },
                onLongClick = { onLongClickLine() },
            ) {
                // The line button previews the current line settings
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp, vertical = 7.dp),
                ) {
                    // Color(Int) reads chain.color as a packed ARGB value.
                    LineIcon(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(chain.color),
                        dashed = chain.dashed,
                        curved = chain.curved,
                    )
                }
            }
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle,
                iconPadding = 6.dp,
                tint = colorResource(R.color.grey_600),
                enabled = tool == DrawingPanelSelectableButton.GreyCircle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.GreyCircle) },
            )
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle_dashed,
                iconPadding = 3.dp,
                tint = colorResource(R.color.bonus),
                enabled = tool == DrawingPanelSelectableButton.DashedCircle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.DashedCircle) },
            )
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_move,
                iconPadding = 6.dp,
                tint = Color.White,
                enabled = tool == DrawingPanelSelectableButton.Move,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.Move) },
            )
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_rotate,
                iconPadding = 2.dp,
                tint = Color.White,
                onClick = { onAction(ToolbarAction.Rotate) },
            )
            ButtonSeparator()
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_done_white,
                iconPadding = 2.dp,
                tint = Color.White,
                onClick = { onAction(ToolbarAction.Done) },
            )
        }
    }
}

@Composable
private fun LinePanel(
    modifier: Modifier = Modifier,
    chain: ChainConfig,
    onCurved: () -> Unit,
    onDashed: () -> Unit,
) {
    // The panel uses the same height, dark background and rounding as the toolbar, but it is
    // rounded on all four corners instead of only the top two.
    Row(
        modifier = modifier
            .height(50.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF333333)),
    ) {
        // Both buttons mirror flags on chain. Each click only reports the tap, and the highlight
        // changes once chainConfig emits a new ChainConfig.
        PanelButton(
            iconRes = R.drawable.ic_arrow,
            iconPadding = 6.dp,
            tint = Color.White,
            enabled = chain.curved,
            onClick = { onCurved() },
        )
        // Zero padding lets this separator run the full 50 dp height of the row.
        ButtonSeparator(0.dp)
        PanelButton(
            iconRes = R.drawable.ic_line,
            iconPadding = 6.dp,
            tint = Color.White,
            enabled = chain.dashed,
            onClick = { onDashed() },
        )
    }
}

@Composable
private fun AnimatedOverlay(
    visible: Boolean,
    onClick: () -> Unit,
) {
    // The overlay fades in and out together with the settings panel because both read the same
    // visible flag.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // remember keeps one interaction source across recompositions. With indication = null, a
        // tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // An alpha of 0x66 out of 0xFF dims everything behind the overlay with roughly 40 percent
        // black. Any tap on it calls onClick, which DrawingPanel wires to closeLine.
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(0x66000000))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
        )
    }
}

@Composable
private fun ButtonSeparator(verticalPadding: Dp = 10.dp) {
    // White at alpha 0x44, which is about 27 percent opacity.
    val color = 0x44FFFFFF
    Box(
        modifier = Modifier
            .width(0.5.dp)
            .fillMaxHeight()
            .padding(top = verticalPadding, bottom = verticalPadding)
            .background(Color(color))
    )
}
