/*
 * Pairs an entry's top view with its delete time and whether restore is allowed.
 */
package app.bin

import app.ui.TopViewState
import kotlinx.datetime.Instant

data class BinListTopViewState(
        val topViewState: TopViewState,
        val deleteTime: Instant,
        val restoreButtonEnabled: Boolean
)
