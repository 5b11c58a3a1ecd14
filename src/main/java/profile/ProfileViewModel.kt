/*
 * Loads one user's profile statistics when the view model is created, exposes them as a single
 * combined screen state, and turns UI events into one-shot navigation effects or a clipboard copy.
 * The init coroutine writes the loaded statistics into a mutable flow. Two derived flows map those
 * statistics into the five most recent and the five hardest finished tops, and the state flow
 * combines them with the loading and edit-button flags. Event handling never changes the state; it
 * only sends effects or copies the id.
 */
package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.requests.GradeRepository
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.ui.TopViewState
import climb.grades.GradeTable
import feedback.ClipboardFeedback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.Finish
import models.entities.Top
import models.entities.User
import result.Result
import ru.welbezo.network.components.dto.UserStatisticDto

/**
 * mainApi and the bad-response handler are plain constructor parameters, used only by the init
 * block.
 */
class ProfileViewModel(
    private val arg: Arg,
    mainApi: GradeRepository,
    showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val localProfileRepository: LocalProfileRepository,
    private val gradeRepository: GradeTable,
    private val copyTextAndNotifyUseCase: ClipboardFeedback,
) : ViewModel() {

    private val loading = MutableStateFlow(false)
    /**
     * Stays null until a load succeeds; while it is null, both derived top lists are empty and the
     * counts in State are zero.
     */
    private val userStatisticState: MutableStateFlow<UserStatisticDto?> = MutableStateFlow(null)
    private val editProfileButtonVisible = MutableStateFlow(false)

    /**
     * WhileSubscribed runs the mapping only while something collects it, and the flow starts from
     * an empty list.
     */
    private val latestFinishedTops: StateFlow<List<TopViewState>> = TopsFlow(userStatisticState, this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    private val hardestFinishedTops: StateFlow<List<TopViewState>> = FinishesFlow(userStatisticState, this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * All five sources are state flows, so combine emits at once on subscription. Before any
     * subscriber arrives, readers see State(arg.userId) with defaults. finishedRoutesCount counts
     * every finish, not just the five shown.
     */
    val state: StateFlow<State> = combine(
        loading,
        userStatisticState,
        editProfileButtonVisible,
        latestFinishedTops,
        hardestFinishedTops
    ) { loading, userStatisticDto, editProfileButtonVisible, latestFinishedTops, hardestFinishedTops ->
        State(
            userId = arg.userId,
            user = userStatisticDto?.user,
            loading = loading,
            userStatisticDto = userStatisticDto,
            editProfileButtonVisible = editProfileButtonVisible,
            finishedRoutesCount = userStatisticDto?.finishes?.size ?: 0,
            createdRoutesCount = userStatisticDto?.createdTopsCount ?: 0,
            latestFinishedTops = latestFinishedTops,
            hardestFinishedTops = hardestFinishedTops
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = State(arg.userId)
    )

    val effects = EventSender(viewModelScope)

    init {
        // Runs once per view model, so the profile is not reloaded when subscribers come and go.
        viewModelScope.launch {
            loading.value = true
            val result = mainApi.loadDetails(arg.userId)
            if (result is Result.Success) {
                val repositoryResult = result.data
                userStatisticState.value = repositoryResult

                // The && short-circuits, so the logged user id is read and asserted non-null only
                // when isLoggedIn is true; the button shows only for the logged user's own
                // profile.
                editProfileButtonVisible.value =
                    localProfileRepository.isLoggedIn() && localProfileRepository.getLoggedUserId()!! == repositoryResult.user.id
            }
            // Any other result kind only clears the loading flag and leaves the statistics null.
            if (result is Result.ApiError) {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }

            // Reached after both success and error, so loading ends once loadDetails returns.
            loading.value = false
        }
    }

    fun handleEvent(intent: Event) {
        when (intent) {
            Event.ShowAllFinishesClicked -> {
                effects.send(Effect.GotoFinishes(arg.userId))
            }

            Event.CopyIdClicked -> {
                // Copies the id from Arg, not the id of the loaded user.
                copyTextAndNotifyUseCase.copyText(arg.userId.toString())
            }

            is Event.TopClicked -> {
                effects.send(Effect.GotoTop(intent.topId))
            }

            is Event.UserClicked -> {
                effects.send(Effect.GotoUser(intent.userId))
            }
        }
    }

    /**
     * Id of the profile shown, fixed for the view model's life and used for state, effects and
     * copying.
     */
    data class Arg(val userId: Int)

    sealed interface Effect {
        data class GotoFinishes(val userId: Int) : Effect
        data class GotoTop(val topId: Int) : Effect
        data class GotoUser(val userId: Int) : Effect
    }

    data class State(
        val userId: Int,
        val user: User? = null,
        val loading: Boolean = false,
        val userStatisticDto: UserStatisticDto? = null,
        val editProfileButtonVisible: Boolean = false,
        val finishedRoutesCount: Int = 0,
        val createdRoutesCount: Int = 0,
        val latestFinishedTops: List<TopViewState> = emptyList(),
        val hardestFinishedTops: List<TopViewState> = emptyList(),
    )

    sealed interface Event {
        data object ShowAllFinishesClicked : Event
        data class UserClicked(val userId: Int) : Event
        data class TopClicked(val topId: Int) : Event
        data object CopyIdClicked : Event
    }

    /**
     * A cold flow: each collect subscribes to source and passes every statistics value through
     * TopsMapper.
     */
    private class TopsFlow(
        private val source: Flow<UserStatisticDto?>,
        val viewModel: ProfileViewModel
    ) : Flow<List<TopViewState>> {

        override suspend fun collect(collector: FlowCollector<List<TopViewState>>) {
            source.collect(TopsMapper(collector, viewModel))
        }

        private class TopsMapper(
            private val collector: FlowCollector<List<TopViewState>>,
            private val viewModel: ProfileViewModel
        ) : FlowCollector<UserStatisticDto?> {
            /**
             * Builds id lookup maps, keeps the five finishes with the greatest createTime and maps
             * each to a TopViewState. For example, seven finishes yield the five newest, and two
             * finishes yield both. getValue throws unless every finish's topId is in tops and
             * every non-null author id is in users.
             */
            override suspend fun emit(value: UserStatisticDto?) {
                val list = if (value != null) {
                    val topsMap = value.tops.associateBy { it.id }
                    val usersMap = value.users.associateBy { it.id }
                    value.finishes
                        .sortedByDescending { it.createTime }
                        .take(5)
                        .map { finish ->
                            val top = topsMap.getValue(finish.topId)
                            // Only id, title, grade and author come from the data; finish,
                            // favorite and both counts are set to null, false and zero.
                            TopViewState(
                                id = top.id,
                                title = top.title,
                                grade = viewModel.gradeRepository.findGrade(top.grade),
                                author = top.userId?.let(usersMap::getValue),
                                finish = null, favorite = false, commentsCount = 0, finishesCount = 0,
                            )
                        }
                } else {
                    // Null statistics, before a load or after a failed one, map to an empty list.
                    emptyList()
                }
                collector.emit(list)
            }
        }
    }

    /**
     * Same shape as TopsFlow, but it maps values through FinishesMapper, which orders finishes by
     * grade instead of time.
     */
    private class FinishesFlow(
        private val source: Flow<UserStatisticDto?>,
        val viewModel: ProfileViewModel
    ) : Flow<List<TopViewState>> {

        override suspend fun collect(collector: FlowCollector<List<TopViewState>>) {
            source.collect(FinishesMapper(collector, viewModel))
        }

        private class FinishesMapper(
            private val collector: FlowCollector<List<TopViewState>>,
            private val viewModel: ProfileViewModel
        ) : FlowCollector<UserStatisticDto?> {
            /**
             * Sorts with the grade comparator wrapped in the time tie-breaker, then keeps the
             * first five. For example, finishes on a low top and on two high tops finished at
             * times 10 and 20 come out as high at 20, high at 10, then low.
             */
            override suspend fun emit(value: UserStatisticDto?) {
                val list = if (value != null) {
                    val topsMap = value.tops.associateBy { it.id }
                    val usersMap = value.users.associateBy { it.id }
                    value.finishes
                        .sortedWith(
                            FallbackComparator(
                                MapValueComparator(topsMap)
                            )
                        )
                        .take(5)
                        .map { finish ->
                            val top = topsMap.getValue(finish.topId)
                            TopViewState(
                                id = top.id,
                                title = top.title,
                                grade = viewModel.gradeRepository.findGrade(top.grade),
                                author = top.userId?.let(usersMap::getValue),
                                finish = null, favorite = false, commentsCount = 0, finishesCount = 0,
                            )
                        }
                } else {
                    emptyList()
                }
                // Emits one list per incoming statistics value.
                collector.emit(list)
            }
        }
    }

    // Orders finishes by the grade of their top, highest grade first.
    private class MapValueComparator(private val map: Map<Int, Top>) : Comparator<Finish> {
        override fun compare(a: Finish, b: Finish): Int {
            // The pair is built with b's grade first, so if a's grade is below b's, the result is
            // positive and a sorts after b. getValue throws when a topId is missing from the map.
            val (gradeFirst, gradeSecond) = map.getValue(b.topId).grade to map.getValue(a.topId).grade
            return compareValues(gradeFirst, gradeSecond)
        }
    }

    // Breaks ties of the wrapped comparator by the most recent finish first.
    private class FallbackComparator(private val comparator: Comparator<Finish>) : Comparator<Finish> {
        /**
         * A nonzero result from the wrapped comparator decides the order. Only on 0 does it
         * compare createTime with b first, so the later finish sorts ahead.
         */
        override fun compare(a: Finish, b: Finish): Int = comparator.compare(a, b)
            .takeIf { it != 0 }
            ?: compareValues(b.createTime, a.createTime)
    }
}
