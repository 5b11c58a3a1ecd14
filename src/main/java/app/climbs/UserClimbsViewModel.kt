/*
 * Keeps a user's finishes as raw pages of UnifiedDto and turns them into one State flow for a
 * screen. finishViewStates holds the loaded pages; finishEntries joins each page's finishes to
 * their tops and users and marks favorite tops, and state combines that with the sort order,
 * loading flags and an end-of-list flag. UI input enters through handleIntent. Each load runs in a
 * coroutine whose Job replaces the one in currentJob, and the replaced Job is cancelled, so a new
 * load stops the one before it.
 */
package app.climbs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.requests.Order
import api.requests.GradeRepository
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.ui.TopViewState
import climb.grades.GradeTable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import preferences.UserPreferencesRepository
import ru.welbezo.network.components.dto.UnifiedDto
import java.util.concurrent.atomic.AtomicReference
import result.Result

class UserClimbsViewModel(
    savedStateHandle: SavedStateHandle,
    private val api: GradeRepository,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val gradeRepository: GradeTable,
    userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {

    /**
     * The id must be in the saved state; if it is missing, the !! throws when the view model is
     * built.
     */
    private val userId: Int = savedStateHandle.get<Int>("userId")!!
    private val currentJob = AtomicReference<Job?>(null)

    private val order = MutableStateFlow(Order.CreateTime)
    private val loading = MutableStateFlow(false)
    private val pullToRefreshLoading = MutableStateFlow(false)
    private val finishViewStates = MutableStateFlow<List<UnifiedDto>>(emptyList())

    /**
     * Derives endReached from the last loaded page only.
     */
    private val finishCountFlow = FinishCountFlow(finishViewStates)

    /**
     * Finishes whose top is missing from the pages, or whose top's userId has no matching user,
     * are dropped. Repeated ids in associateBy keep the last entry.
     */
    private val finishEntries = combine(
        finishViewStates,
        userPreferencesRepository.getFavoriteRouteIdsFlow(),
    ) { dtos, pinnedTopIds ->

        val users = dtos.flatMap { it.users ?: emptyList() }.associateBy { it.id }

        val tops = dtos.flatMap { it.tops ?: emptyList() }.associateBy { it.id }

        val finishes = dtos.flatMap { it.finishes ?: emptyList() }
        finishes.mapNotNull { finish ->
            val top = tops[finish.topId] ?: return@mapNotNull null
            val user = users[top.userId] ?: return@mapNotNull null
            FinishViewState(
                finish.createTime,
                TopViewState(
                    top.id,
                    top.title,
                    gradeRepository.findGrade(top.grade),
                    user,
                    null,
                    top.id in pinnedTopIds,
                    0,
                    0,
                )
            )
        }
    }

    /**
     * combine emits only after all five flows have emitted, so State() is shown until then.
     * Eagerly starts collecting at construction and keeps collecting while viewModelScope lives.
     */
    val state = combine(
        order,
        loading,
        pullToRefreshLoading,
        finishEntries,
        finishCountFlow,
    ) { currentOrder, isLoading, isRefreshing, finishStates, endReached ->
        State(
            order = currentOrder,
            loading = isLoading,
            pullToRefreshLoading = isRefreshing,
            finishViewStates = finishStates,
            endReached = endReached,
        )
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = State(),
        )

    val events = EventSender(viewModelScope)


    init {
        loadInitial()
    }

    fun handleIntent(intent: Intent2) {
        when (intent) {
            is Intent2.OrderChanged -> changeOrder(intent.order)
            is Intent2.TopClicked -> events.send(NavigationEvent.GotoTop(intent.topId))
            Intent2.LoadNextPage -> loadNextPage()
            Intent2.PullToRefresh -> refresh()
            is Intent2.UserClicked -> events.send(NavigationEvent.GotoUser(intent.userId))
        }
    }

    /**
     * Loads with no offset and replaces every loaded page with the single result. A result that is
     * neither ApiError nor Success leaves the list unchanged.
     */
    private suspend fun loadPage() {
        loading.value = true
        val result = api.loadSorted(
            userId = userId,
            order = order.value,
        )
        if (result is Result.ApiError) {
            showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
        }
        if (result is Result.Success) {
            finishViewStates.value = listOf(result.data)
        }
        loading.value = false
    }

    private fun loadNextPage() {
        val newJob = viewModelScope.launch {
            loading.value = true
            // The offset is the number of finishes already loaded
            val result = api.loadSorted(
                userId = userId,
                order = order.value,
                offset = finishViewStates.value.sumOf { it.finishes?.size ?: 0 },
            )
            if (result is Result.ApiError) {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }
            if (result is Result.Success) {
                // Appends with a compare-and-set retry loop, so pages written by another coroutine
                // between the read and the write are not lost.
                var current: List<UnifiedDto>
                do {
                    current = finishViewStates.value
                } while (
                    !finishViewStates.compareAndSet(
                        expect = current,
                        update = current + result.data,
                    )
                )
            }
            loading.value = false
        }

        // Any running load is cancelled, including a refresh or an initial load.
        currentJob.getAndSet(newJob)?.cancel()
    }

    private fun refresh() {
        val newJob = viewModelScope.launch {
            pullToRefreshLoading.value = true
            // The finally block clears the pull-to-refresh flag even when a newer load cancels
            // this job.
            try {
                loadPage()
            } finally {
                pullToRefreshLoading.value = false
            }
        }

        currentJob.getAndSet(newJob)?.cancel()
    }

    /**
     * Choosing the current order again does nothing. Otherwise the pages are cleared before
     * reloading, so the list is empty while the new order loads and the next-page offset restarts
     * at zero.
     */
    private fun changeOrder(newOrder: Order) {
        if (newOrder == order.value) return
        order.value = newOrder
        loading.value = false
        pullToRefreshLoading.value = false
        finishViewStates.value = emptyList()
        loadInitial()
    }

    private fun loadInitial() {
        val newJob = viewModelScope.launch {
            loadPage()
        }

        currentJob.getAndSet(newJob)?.cancel()
    }

    /**
     * Defaults match the initial values of the backing flows.
     */
    data class State(
        val order: Order = Order.CreateTime,
        val loading: Boolean = false,
        val pullToRefreshLoading: Boolean = false,
        val finishViewStates: List<FinishViewState> = emptyList(),
        val endReached: Boolean = false,
    )

    /**
     * Maps each list of pages to whether the end of the data has been reached.
     */
    private class FinishCountFlow(
        private val upstream: Flow<List<UnifiedDto>>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return upstream.collect(
                FinishCountCollector(collector)
            )
        }

        class FinishCountCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<List<UnifiedDto>> {

            override suspend fun emit(value: List<UnifiedDto>) {
                // A page with fewer than PAGE_SIZE finishes is the last one
                val endReached = value.lastOrNull()?.finishes?.let { it.size < PAGE_SIZE } ?: false
                collector.emit(endReached)
            }
        }

    }


    /**
     * Actions the UI sends to handleIntent.
     */
    sealed interface Intent2 {

        data class OrderChanged(val order: Order) : Intent2
        data class TopClicked(val topId: Int) : Intent2
        data class UserClicked(val userId: Int) : Intent2
        data object LoadNextPage : Intent2
        data object PullToRefresh : Intent2
    }

    /**
     * One-off navigation requests sent through events.
     */
    sealed interface NavigationEvent {

        data class GotoTop(val topId: Int) : NavigationEvent
        data class GotoUser(val userId: Int) : NavigationEvent
    }


    private companion object {
        /**
         * Used only to detect the last page; loadSorted is not passed a page size here.
         */
        private const val PAGE_SIZE = 100
    }
}
