/*
 * Builds a leaderboard for the selected hall by combining the selected hall from preferences with
 * the repository's stored rows. The rows are sorted by total, highest first, and mapped to row
 * states with a position starting at 1, progress against the leader and a flag for the logged-in
 * user. Fetching is separate: a boolean trigger drives a coroutine that decides whether to sync,
 * while refresh() syncs unconditionally. Both paths share fetchRatings, which toggles the loading
 * flow and records lastSyncTime. The list is fed only by observeDtos, and the sync result is used
 * just to report failures.
 */
package rankings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.state.BadResponseHandler
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import result.Result
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import domain.UnifiedDtoSyncSource
import util.sync

class RatingsViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val ratingRepository: UnifiedDtoSyncSource,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
) : ViewModel() {

    /**
     * Starts false and the collector filters for true, so nothing is fetched until
     * setRefreshTrigger(true) is called.
     */
    private val refreshTrigger = MutableStateFlow(false)

    private val _loading = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val sortedRatings = combine(
        userPreferencesRepository.getPreferencesFlow().map { it.selectedHallId }.distinctUntilChanged(),
        ratingRepository.observeDtos()
    ) { hallId, ratings ->
        sync()
        // A hall id of zero or less yields an empty list whatever rows are stored. Comparing o2
        // with o1 sorts highest first, so totals 50, 200, 120 become 200, 120, 50.
        if (hallId > 0) {
            ratings.sortedWith { o1, o2 -> o2.rating.totalSum.compareTo(o1.rating.totalSum) }
        } else {
            emptyList()
        }
    }.distinctUntilChanged()

    internal val ratingItems: StateFlow<List<RankingRowState>> = sortedRatings
        .map { ratingList ->
            sync()
            // Points are relative to the top row, e.g. 50 against a leader of 200 gives 0.25. The
            // 1f applies when the list is empty or the top total is zero, so no row divides by zero.
            val highestRating = ratingList
                .firstOrNull()
                ?.rating
                ?.totalSum?.takeIf { it > 0f } ?: 1f
            // Read once per emitted list, so a change of logged-in user only shows on the next
            // emission.
            val ownId = localProfileRepository.getLoggedUserId()
            // Positions follow the sort order, so equal totals still get distinct consecutive
            // positions.
            ratingList.mapIndexed { index, ratingWithUser ->
                RankingRowState(
                    user = ratingWithUser.user,
                    rating = ratingWithUser.rating,
                    position = index + 1,
                    progress = ratingWithUser.rating.totalSum / highestRating,
                    isLoggedUser = ownId == ratingWithUser.user.id
                )
            }
        }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Collection starts at construction, so the trigger is observed before any caller can set it.
     */
    init {
        observeRefreshTrigger()
    }

    /**
     * A StateFlow drops a value equal to the current one, so the value must go back to false
     * before another true can start a new check.
     */
    fun setRefreshTrigger(value: Boolean) {
        refreshTrigger.value = value
    }

    // Refetches when the trigger is set and the hall, sectors or climb times changed,
    // or when the last fetch is more than 10 seconds old.
    private fun observeRefreshTrigger() {
        viewModelScope.launch(Dispatchers.Default) {
            sync()
            // These locals live only in this coroutine and start as null, so the first true
            // trigger with a selected hall always counts as a change.
            var lastHallId: Int? = null
            var lastSectorIds: List<Int>? = null
            var lastLastRouteClimbTopTime: Instant? = null
            var lastLastRouteClimbFinishTime: Instant? = null

            refreshTrigger
                .filter { it }
                .collect {
                    // With no hall selected the emission is skipped and the remembered values stay
                    // as they were.
                    val hallId = userPreferencesRepository.getSelectedHallId2() ?: return@collect
                    val ratingSectorIds =
                        userPreferencesRepository.getRatingSectorIds().toMutableList()

                    // Every comparison runs even after one differs, so all remembered values are
                    // brought up to date in the same pass.
                    var stateHasChanged = false
                    if (lastHallId != hallId) {
                        lastHallId = hallId
                        stateHasChanged = true
                    }
                    if (lastSectorIds != ratingSectorIds) {
                        lastSectorIds = ratingSectorIds
                        stateHasChanged = true
                    }
                    val lastRouteClimbTopTime = userPreferencesRepository.getTimeOfLastTopChangeFlow().value
                    val lastRouteClimbFinishTime = userPreferencesRepository.getTimeOfLastFinishFlow().value
                    if (lastLastRouteClimbTopTime != lastRouteClimbTopTime) {
                        lastLastRouteClimbTopTime = lastRouteClimbTopTime
                        stateHasChanged = true
                    }
                    if (lastLastRouteClimbFinishTime != lastRouteClimbFinishTime) {
                        lastLastRouteClimbFinishTime = lastRouteClimbFinishTime
                        stateHasChanged = true
                    }
                    // A null lastSyncTime gives false. abs makes a clock that moved backwards also
                    // count as elapsed time. A fetch 12 s ago gives 12 > 10, so it refetches with
                    // no change, while 10 s does not.
                    val nowIsLongAfterLastFetch = lastSyncTime?.let {
                        abs((Clock.System.now() - it).inWholeSeconds) > 10
                    } == true
                    if (nowIsLongAfterLastFetch || stateHasChanged) {
                        fetchRatings(hallId, ratingSectorIds)
                    }
                }
        }
    }

    private suspend fun fetchRatings(hallId: Int, ratingSectorIds: List<Int>) {
        _loading.value = true
        // A non-empty sector list syncs those sectors, and an empty one syncs the whole hall by
        // id.
        val result = if (ratingSectorIds.isNotEmpty()) {
            ratingRepository.syncUnifiedDtos(ratingSectorIds.toList())
        } else {
            ratingRepository.syncUnifiedDtoById(hallId)
        }
        if (result.isFailure) showBadResponseAsNotificationUseCase.handleBadResponse((result as Result.ApiError).error)
        // Set on failure as well as success, so a failed fetch also holds off the time-based
        // refetch for 10 seconds.
        lastSyncTime = Clock.System.now()
        _loading.value = false
    }

    /**
     * Written by both refresh() and the trigger collector, each running on Dispatchers.Default,
     * and read only by the collector.
     */
    private var lastSyncTime: Instant? = null


    /**
     * Skips the change detection and the 10-second check, and leaves the collector's remembered
     * hall, sectors and times unchanged.
     */
    fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            sync()
            val hallId = userPreferencesRepository.getSelectedHallId2()
            val ratingSectorIds = userPreferencesRepository.getRatingSectorIds()
            if (hallId != null) {
                fetchRatings(hallId, ratingSectorIds)
            }
        }
    }

}
