package app.bin

import app.ui.TopViewState
import datetime.Instant2

/**
 * deleteTime feeds the "deleted ... ago" text. restoreButtonEnabled turns the restore button on or
 * off.
 */
data class BinListTopViewState(
        val topViewState: TopViewState,
        val deleteTime: Instant2,
        val restoreButtonEnabled: Boolean
)
