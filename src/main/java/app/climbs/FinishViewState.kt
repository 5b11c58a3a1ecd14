/*
 * Holds the creation instant and top-view state that FinishView renders.
 */
package app.climbs

import app.ui.TopViewState
import kotlinx.datetime.Instant

data class FinishViewState(
    val createTime: Instant,
    val topViewState: TopViewState
)
