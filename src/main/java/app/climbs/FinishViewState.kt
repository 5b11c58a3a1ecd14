package app.climbs

import app.ui.TopViewState
import datetime.Instant2

/**
 * Holds the creation time and the top view state that FinishView renders.
 */
data class FinishViewState(
    val createTime: Instant2,
    val topViewState: TopViewState
)
