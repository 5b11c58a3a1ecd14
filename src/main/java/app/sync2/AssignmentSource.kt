package app.sync2

import kotlinx.coroutines.flow.Flow
import ui.state.TopState

/**
 * One top as a flow of its screen state (null while it is not stored); app.feed.AssignmentRepository
 * is the implementation.
 */
interface AssignmentSource {
    fun observeAssignmentItems(appId: Int): Flow<TopState?>
}

/** The top screen's name for [AssignmentSource]. */
typealias GetTopByIdFlowUseCase = AssignmentSource
