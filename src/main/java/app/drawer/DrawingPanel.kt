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
import androidx.lifecycle.viewmodel.compose.viewModel
import tk.welbezo.R

@Composable
fun DrawingPanel(
    onAction: (HallInfoViewModel) -> Unit = {},
) {
    val viewModel: DrawerSettingsViewModel = viewModel()
    val moveButtonState = viewModel.moveButtonFlow.collectAsState()
    val settingsState = viewModel.settingsFlow.collectAsState()
    // collectAsState() without an initial value exists only for StateFlow. This flow gets false,
    // so the settings stay hidden until it first emits true.
    val visibleState = viewModel.lineActiveFlow.collectAsState(false)
    val tool = moveButtonState.value
    val chain = settingsState.value
    val visible = visibleState.value

    DrawingPanelStateView(
        tool = tool,
        chain = chain,
        visible = visible,
        onClickOverlay = viewModel::onClickOverlay,
        onClickCurvedLine = viewModel::onClickCurvedLine,
        onClickDashedLine = viewModel::onClickDashedLine,
        onChangeLineColor = viewModel::onChangeLineColor,
        onClickDrawingButton = viewModel::onClickDrawingButton,
        onLongClickLine = viewModel::onLongClickLine,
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
    onAction: (HallInfoViewModel) -> Unit = {},
) {

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Drawn first, this sits beneath both panels. A tap on it calls onClickOverlay only where
        // no panel covers it.
        AnimatedOverlay(
            visible = visible,
            onClick = { onClickOverlay() },
        )
        // The line settings enter and leave with the overlay. Each slide moves by half the
        // column's own height, so a 120px column starts 60px below its resting place.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut(),
        ) {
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
                ColorPalette(
                    selectedColorIndex = chain.color,
                    onColorChange = { onChangeLineColor(it) }
                )
            }
        }

        // Box draws later children on top, so this toolbar stays above the overlay and the
        // settings column. Taps on it never reach the overlay.
        Row(
            modifier = Modifier
                .height(50.dp)
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .background(Color(0xFF333333)),
        ) {
            // Undo, rotate and done are one-shot actions sent through onAction. They never show a
            // selected state, unlike the tool buttons below.
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_undo,
                size = 2.dp,
                color = Color.White,
                onClick = { onAction(HallInfoViewModel.Revert) },
            )
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle_o,
                size = 4.dp,
                color = colorResource(R.color.system_marking),
                selected = tool == DrawingPanelSelectableButton.HandCircle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.HandCircle) },
            )
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle_o,
                size = 4.dp,
                color = colorResource(R.color.accent),
                selected = tool == DrawingPanelSelectableButton.Circle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.Circle) },
            )
            ButtonSeparator()
            // The line tool keeps a long-click callback that the other tools lack. Its face draws
            // the current chain settings rather than a fixed icon.
            PanelButton(
                modifier = Modifier.weight(1f, fill = false),
                selected = tool == DrawingPanelSelectableButton.Line,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.Line) },
                onLongClick = { onLongClickLine() },
            ) {
                // The line button previews the current line settings
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp, vertical = 7.dp),
                ) {
                    LinePreview(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(chain.color),
                        dashed = chain.dashed,
                        curved = chain.curved,
                    )
                }
            }
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle,
                size = 6.dp,
                color = colorResource(R.color.grey_600),
                selected = tool == DrawingPanelSelectableButton.GreyCircle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.GreyCircle) },
            )
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_circle_dashed,
                size = 3.dp,
                color = colorResource(R.color.bonus),
                selected = tool == DrawingPanelSelectableButton.DashedCircle,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.DashedCircle) },
            )
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_move,
                size = 6.dp,
                color = Color.White,
                selected = tool == DrawingPanelSelectableButton.Move,
                onClick = { onClickDrawingButton(DrawingPanelSelectableButton.Move) },
            )
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_rotate,
                size = 2.dp,
                color = Color.White,
                onClick = { onAction(HallInfoViewModel.Rotate) },
            )
            ButtonSeparator()
            PanelIcon(
                modifier = Modifier.weight(1f, fill = false),
                iconRes = R.drawable.ic_done_white,
                size = 2.dp,
                color = Color.White,
                onClick = { onAction(HallInfoViewModel.Done) },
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
    Row(
        modifier = modifier
            .height(50.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF333333)),
    ) {
        // Both buttons mirror flags on chain. Each click only reports the tap, and the highlight
        // changes once settingsFlow emits a new ChainConfig.
        PanelButton(
            selected = chain.curved,
            onClick = { onCurved() },
        ) {
            IconScaled(
                iconRes = R.drawable.ic_arrow,
                size = 6.dp,
                color = Color.White,
            )
        }
        // Zero padding lets this divider run the full 50dp height of the line panel.
        ButtonSeparator(0.dp)
        PanelButton(
            selected = chain.dashed,
            onClick = { onDashed() },
        ) {
            IconScaled(
                iconRes = R.drawable.ic_line,
                size = 6.dp,
                color = Color.White,
            )
        }
    }
}

@Composable
private fun AnimatedOverlay(
    visible: Boolean,
    onClick: () -> Unit,
) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // The interaction source is remembered so it survives recomposition. With indication =
        // null, tapping the dim layer shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            Modifier
                .fillMaxWidth()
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
    val color = 0x44FFFFFF
    Box(
        modifier = Modifier
            .width(0.5.dp)
            .fillMaxHeight()
            .padding(top = verticalPadding, bottom = verticalPadding)
            .background(Color(color))
    )
}
