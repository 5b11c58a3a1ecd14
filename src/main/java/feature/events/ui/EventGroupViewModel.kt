/*
 * Holds the state of a paged list of event groups and turns screen intents into loads, sheet
 * updates and navigation effects. Loads go through EventTimelineLoader. A successful page fills
 * two lists together: topPreviewCards holds the view states and eventGroups holds the raw events.
 * Next-page loads append to both lists, while pull-to-refresh replaces them. Several private
 * MutableStateFlows and the selected-hall flow are merged by CombinedStateFlow into one eagerly
 * shared State. One-shot navigation goes out through EventSender, so OpenScreen must arrive before
 * loading follows hall changes.
 */
package feature.events.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.common.SingleJobHolder
import app.core.state.BadResponseHandler
import app.timeline.EventTimelineLoader
import app.timeline.ItemStateMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.entities.Event
import models.entities.HasUser
import models.entities.User
import preferences.UserPreferencesRepository
import result.Result

class EventGroupViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val getEventGroupViewStatesUseCase: EventTimelineLoader,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val getTopPreviewCardContentByEventUseCase: ItemStateMapper,
) : ViewModel() {

    /**
     * One-shot navigation requests, sent only from bottom-sheet actions after the sheet selection
     * has been cleared.
     */
    sealed interface SheetEffect {

        data class GotoUser(
            val userId: Int,
        ) : SheetEffect

        data class GotoTop(
            val topId: Int,
        ) : SheetEffect
    }

    sealed interface ScreenIntent {
        data object OpenScreen : ScreenIntent
        data object LoadNextPage : ScreenIntent
        data object PullToRefresh : ScreenIntent
        /**
         * groupIndex is looked up in eventGroups, so it must be a position in the loaded list.
         */
        data class GroupClicked(val groupIndex: Int) : ScreenIntent
        data class BottomSheetAction(val nestedIntent: EventGroupBottomSheetAction) : ScreenIntent
    }

    data class State(
        val showChooseClimbingWallFirst: Boolean = false,
        val eventGroupViewStates: List<EventGroupViewState> = emptyList(),
        val pullToRefreshLoading: Boolean = false,
        val nextPageLoading: Boolean = false,
        val endReached: Boolean = false,
        val selectedEventGroupSheetState: EventGroupBottomSheetState? = null,
    )

    /**
     * loadNextPage and pullToRefresh both launch through this holder, while refreshLauncher is
     * used only by openScreen.
     */
    private val nextPageLauncher = SingleJobHolder(viewModelScope)
    private val refreshLauncher = SingleJobHolder(viewModelScope)
    private val topPreviewCards = MutableStateFlow<List<EventGroupViewState>>(emptyList())
    private val endReached = MutableStateFlow(false)
    private val nextPageLoading = MutableStateFlow(false)
    private val pullToRefreshLoading = MutableStateFlow(false)
    private val selectedSheetState = MutableStateFlow<EventGroupBottomSheetState?>(null)
    /**
     * A plain var, assigned at the same points as topPreviewCards. onGroupClicked reads it by the
     * clicked group's position.
     */
    private var eventGroups: List<List<Event>> = listOf()
    /**
     * SharingStarted.Eagerly starts collecting when the ViewModel is created. Until combine emits,
     * readers see the default State().
     */
    private val state: StateFlow<State> = CombinedStateFlow(userPreferencesRepository.getSelectedHallIdFlow(), topPreviewCards, endReached, nextPageLoading, pullToRefreshLoading, selectedSheetState).stateIn(viewModelScope, SharingStarted.Eagerly, State())


    private val effects = EventSender(viewModelScope)
    fun onIntent(intent: ScreenIntent) {
        when (intent) {
            ScreenIntent.OpenScreen -> openScreen()
            ScreenIntent.LoadNextPage -> loadNextPage()
            ScreenIntent.PullToRefresh -> pullToRefresh()
            is ScreenIntent.BottomSheetAction -> when (val nestedIntent = intent.nestedIntent) {
                is EventGroupBottomSheetAction.OpenTop -> {
                    selectedSheetState.value = null
                    effects.send(SheetEffect.GotoTop(nestedIntent.topId))
                }

                is EventGroupBottomSheetAction.OpenUser -> {
                    selectedSheetState.value = null
                    effects.send(SheetEffect.GotoUser(nestedIntent.userId))
                }

                EventGroupBottomSheetAction.Dismiss -> {
                    selectedSheetState.value = null
                }
            }

            is ScreenIntent.GroupClicked -> {
                onGroupClicked(intent.groupIndex)
            }
        }
    }


    fun getEffects() = effects
    fun getState() = state

    /**
     * An index outside eventGroups returns without any change. Work runs on Dispatchers.IO. Events
     * whose resolveState gives null are dropped, and only events implementing HasUser contribute a
     * user. Both lists keep the first entry per id, so two events by user 7 yield one user.
     */
    private fun onGroupClicked(groupIndex: Int) {
        val events = eventGroups.getOrNull(groupIndex) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val resolvedGrades = events
                .mapNotNull { getTopPreviewCardContentByEventUseCase.resolveState(it) }
            val users = events
                .mapNotNull { (it as? HasUser)?.user }
                .distinctBy(User::id)

            val grades = resolvedGrades.distinctBy { it.topId }

            // Assigning MutableStateFlow.value is allowed from the IO thread, and it opens the
            // sheet through State.
            selectedSheetState.value = EventGroupBottomSheetState(users, grades)
        }
    }


    private fun loadNextPage() {
        // With no hall selected, nothing is loaded.
        val hallId = userPreferencesRepository.getSelectedHallId2() ?: return
        // The page cursor is read before launching, so it reflects the list at intent time. It is
        // null when the list is empty, as it is right after openScreen clears it.
        val lastGroupDate = topPreviewCards.value.lastOrNull()?.groupCreateTime
        nextPageLauncher.launch {
            try {
                nextPageLoading.value = true
                val result = getEventGroupViewStatesUseCase.loadPage(hallId, lastGroupDate)
                if (result is Result.Success) {
                    val data = result.data
                    // Appends to the existing list, so earlier pages stay visible.
                    topPreviewCards.update { previousList -> previousList + data.groups }
                    this@EventGroupViewModel.eventGroups = this@EventGroupViewModel.eventGroups + data.groupedEvents
                    pullToRefreshLoading.value = data.endReached
                }

                // Result kinds other than Success and ApiError are not handled here.
                if (result is Result.ApiError) {
                    showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
                }
            } finally {
                this@EventGroupViewModel.nextPageLoading.value = false
            }
        }
    }

    private fun openScreen() {
        if (userPreferencesRepository.getSelectedHallId2() == null) return
        refreshLauncher.launchIfInactive {
            // mapLatest cancels the block for a previous hall when a new id arrives. Switching
            // from hall 3 to hall 5 clears both lists, then loadNextPage runs with a null cursor
            // for hall 5. That load is launched through nextPageLauncher, not inside this flow.
            userPreferencesRepository.getSelectedHallIdFlow().mapLatest { hallId ->
                topPreviewCards.value = emptyList()
                eventGroups = listOf()
                if (hallId != null) {
                    onIntent(ScreenIntent.LoadNextPage)
                    return@mapLatest
                }
                // A null hall id cancels with this message instead of loading, so the collection
                // stops.
                cancel("hallId is null")
            }.collect()
        }
    }

    private fun pullToRefresh() {
        val hallId = userPreferencesRepository.getSelectedHallId2() ?: return
        nextPageLauncher.launch {
            try {
                endReached.value = true
                val result = getEventGroupViewStatesUseCase.loadPage(hallId)
                if (result is Result.Success) {
                    val data = result.data
                    // Replaces both lists, so the next loadNextPage uses the refreshed last group
                    // as its cursor.
                    topPreviewCards.value = data.groups
                    this@EventGroupViewModel.eventGroups = data.groupedEvents
                    pullToRefreshLoading.value = data.endReached
                }

                if (result is Result.ApiError) {
                    showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
                }

            } finally {
                endReached.value = false
            }
        }
    }

    /**
     * Values are read by position, so the order of flows passed where state is built decides which
     * State field each one feeds. The casts are unchecked, and a null first value sets
     * showChooseClimbingWallFirst.
     */
    private class CombinedStateFlow(
        vararg val flows: Flow<Any?>,
    ) : Flow<State> {
        override suspend fun collect(collector: FlowCollector<State>) {
            // combine emits once every flow has produced a value, then emits again on any change.
            combine(*flows) { values ->
                State(
                    showChooseClimbingWallFirst = values[0] == null,
                    eventGroupViewStates = values[1] as List<EventGroupViewState>,
                    pullToRefreshLoading = values[2] as Boolean,
                    nextPageLoading = values[3] as Boolean,
                    endReached = values[4] as Boolean,
                    selectedEventGroupSheetState = values[5] as EventGroupBottomSheetState?,
                )
            }.collect(collector)
        }
    }
}
