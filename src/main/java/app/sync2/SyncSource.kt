package app.sync2

import result.Result

/**
 * Loads one top from the server unless it is stored already; app.feed.PageSync is the
 * implementation.
 */
interface SyncSource {
    suspend fun refreshPage(page: Int): Result<Unit>
}

/** The top screen's name for [SyncSource]. */
typealias LoadTopIfNeededUseCase = SyncSource
