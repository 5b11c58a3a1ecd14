package app.climbs

import app.ui.TopViewState
import ho.d_2

/**
 * Holds the creation time and the top view state that FinishView renders.
 */
data class FinishViewState(
    val createTime: d_2,
    val topViewState: TopViewState
)
