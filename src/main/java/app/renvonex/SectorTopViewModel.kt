/*
 * Holds the screen state for one sector's list of routes ("tops") and turns user actions into
 * repository calls or one-off side effects. The route list starts from topInteractor.observeTops,
 * is narrowed by the search query, and is then joined with finish counts, favourites, comment
 * counts, the user's own finishes and the sector's users to build adapter rows. That row list
 * drives the empty-state message, and scrollToTop reads its current snapshot. Loading actions set
 * loadingState to true around a suspend call and back to false afterwards.
 */
package app.renvonex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.migration.PreferenceUpdater
import app.migration.ProfileSyncManager
import app.migration.TopRepository
import app.session.TopFilterChecker
import app.ui.TopViewState
import climb.grades.GradeTable
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.Finish
import models.entities.Top
import models.entities.TopType
import models.entities.User
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import ru.welbezo.database.AppDatabase
import telemetry.ErrorReporter
import app.vibration.VibratorService

class SectorTopViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    userPreferencesRepository: UserPreferencesRepository,
    private val favoriteTopInteractor: PreferenceUpdater,
    private val db: AppDatabase,
    private val topInteractor: TopRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val finishInteractor: ProfileSyncManager,
    private val isTopFilterChangedUseCase: TopFilterChecker,
    private val vibratorService: VibratorService,
    private val gradeRepository: GradeTable,
    private val errorReporter: ErrorReporter,
) : ViewModel() {
    /**
     * Side effects are sent through this wrapper of viewModelScope, not through a StateFlow, so
     * each event is delivered as a single event.
     */
    val scope = EventSender(viewModelScope)

    /**
     * Picked by message: NoMessage whenever the list has rows, otherwise one of the two others
     * depending on whether the saved top filter differs from its default.
     */
    enum class EmptyState {
        NoMessage,
        NoRoutes,
        NoRoutesButFiltersApplied
    }

    sealed interface UserIntent {
        data class UserAvatarClicked(val userId: Int) : UserIntent
        data class FinishClicked(val topId: Int, val type: TopType) : UserIntent
    }

    sealed interface SideEffect {
        class OpenTop(val topId: Int) : SideEffect
        data class GotoUser(val userId: Int) : SideEffect
        class ScrollToIndex(val topIds: List<Int>, val index: Int) : SideEffect
        data object FocusOnSearchBox : SideEffect
    }

    /**
     * The navigation arguments must contain "sectorId"; the !! throws while the ViewModel is being
     * built if it is missing.
     */
    private val sectorId = savedStateHandle.get<Int>("sectorId")!!

    private val isLoggedIn = localProfileRepository.currentUserId() != null

    private val _searchOpen = MutableStateFlow(false)
    val searchOpenState = _searchOpen.asStateFlow()

    private val _query = MutableStateFlow("")
    val queryState = _query.asStateFlow()

    /**
     * Filtering happens only while search is open and the query is non-empty, so an empty query or
     * a closed search bar shows every route. For example, the query "arch" keeps a route titled
     * "Big Arch", because the match ignores case.
     */
    private val topsForBound = combine(
        topInteractor.observeTops(sectorId),
        searchOpenState,
        queryState,
    ) { tops, searchOpen, query ->
        if (searchOpen && query.isNotEmpty()) {
            tops.filter { it.title.contains(query, ignoreCase = true) }
        } else {
            tops
        }
    }

    /**
     * Keys the current user's finishes by route id, so each row can look up its own finish.
     */
    private val topIdToFinish = finishInteractor.observeProfile(sectorId)
        .map { topIds -> topIds.associateBy { it.topId } }

    /**
     * flatMapLatest cancels the previous counts query every time the filtered list changes, so the
     * counts always match the ids being shown.
     */
    private val topsWithFinish =
        topsForBound.flatMapLatest { tops -> db.finishDao().observeCountsByTopIds(tops.map { it.id }) }

    val sectorName = db.sectorDao().observeSectorById(sectorId).map { it?.name }.flowOn(Dispatchers.IO)

    val tops: StateFlow<List<TopsListAdapter.TopAdapterItemState>> =
        combine(
            listOf(
                topsForBound,
                topsWithFinish,
                userPreferencesRepository.getFavoriteRouteIdsFlow(),
                db.topCommentDao().getCountsByTopInSector(sectorId),
                topIdToFinish,
                db.userDao().observeUsersBySector(sectorId)
            )
        ) {
            // The list form of combine loses the element types, so each index must be cast in the
            // same order as the list above. Reordering that list without changing these casts
            // would throw a ClassCastException.
            val tops = it[0] as List<Top>
            val commentsByTopId = it[1] as Map<Int, Int>
            val favouritePreferences = it[2] as Set<Int>
            val messagesByTopId = it[3] as Map<Int, Int>
            val finishesByTopId = it[4] as Map<Int, Finish>
            val usersById = it[5] as Map<Int, User>
            // first throws NoSuchElementException if a route's grade is not among the visible
            // grades.
            val grades = gradeRepository.listVisibleGrades()

            tops.map { top ->
                val finish = finishesByTopId[top.id]
                // finishesCount is filled from finishDao's counts (topsWithFinish), and
                // commentsCount from topCommentDao's counts.
                val topViewState = TopViewState(
                    id = top.id,
                    title = top.title,
                    grade = grades.first { g -> g.grade == top.grade },
                    author = usersById[top.userId],
                    finish = finish?.type,
                    favorite = top.id in favouritePreferences,
                    commentsCount = messagesByTopId[top.id] ?: 0,
                    finishesCount = commentsByTopId[top.id] ?: 0,
                )
                // The single result of canEdit enables both the edit and the delete buttons.
                val canEdit = localProfileRepository.canEdit(top)
                TopsListAdapter.TopAdapterItemState(
                    topViewState,
                    finishButtonsEnabled = localProfileRepository.currentProfile(),
                    finishType = finish?.type,
                    editButtonEnabled = canEdit,
                    deleteButtonEnabled = canEdit,
                )
            }
        }
            .debounce(100.milliseconds)
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    val message = combine(tops, userPreferencesRepository.getTopFilterFlow()) { tops, topsFilter ->
        when {
            tops.isNotEmpty() -> EmptyState.NoMessage
            // Consulted only when the list is empty, so that the message can tell "no routes at
            // all" apart from "no routes because of filters".
            isTopFilterChangedUseCase.isNonDefault(topsFilter) -> EmptyState.NoRoutesButFiltersApplied
            else -> EmptyState.NoRoutes
        }
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), EmptyState.NoMessage)

    // Whether the current user owns the sector or the hall it belongs to
    val completedState = flow {
        // The flow is cold and emits exactly one value; it is not computed again if ownership
        // changes later.
        val userId = localProfileRepository.currentUserId()
        if (userId == null) {
            emit(false)
            return@flow
        }

        val sector = db.sectorDao().getSectorById(sectorId)
        if (sector == null) {
            emit(false)
            return@flow
        }

        if (sector.userId == userId) {
            emit(true)
        } else {
            emit(db.hallDao().getHall(sector.hallId)?.userId == userId)
        }
    }.flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _loading = MutableStateFlow(false)
    val loadingState = _loading.asStateFlow()

    /**
     * Snapshot of the profile taken at construction; nothing in this class updates it afterwards.
     */
    val profileState = MutableStateFlow(localProfileRepository.currentProfile())

    init {
        // When the repository reports that the sector's grades are out of range, the routes are
        // refreshed once at startup through resetTops.
        if (topInteractor.isGradeOutOfRange(sectorId)) {
            viewModelScope.launch {
                resetTops()
            }
        }
    }

    private fun emitGotoUser(userId: Int) = scope.send(SideEffect.GotoUser(userId))

    fun clearSearch() {
        _searchOpen.value = false
        _query.value = ""
    }

    fun updateQuery(text: String) {
        _query.value = text
    }

    fun startTop(topId: Int) {
        viewModelScope.launch {
            _loading.value = true
            topInteractor.syncSector(topId)
            _loading.value = false
        }
    }

    fun clearSector() {
        viewModelScope.launch {
            _loading.value = true
            topInteractor.fetchAndInsertTops(sectorId)
            _loading.value = false
        }
    }

    fun openTop(topId: Int) {
        scope.send(SideEffect.OpenTop(topId))
    }

    fun toggleFavorite(topId: Int) {
        viewModelScope.launch {
            favoriteTopInteractor.applyPreferenceChange(topId)
        }
    }

    fun toggleSearch() {
        // Opening the search asks the view to focus the search box. Closing it clears the query,
        // which also turns off the title filter in topsForBound.
        _searchOpen.value = !_searchOpen.value
        if (_searchOpen.value) {
            scope.send(SideEffect.FocusOnSearchBox)
        } else {
            _query.value = ""
        }
    }

    fun scrollToTop(topId: Int) {
        // Reads the current value of tops. An id that is not in the list is reported to
        // errorReporter, together with the ids, rather than sending a scroll with index -1.
        val topIds = tops.value.map { it.topViewState.id }
        val index = topIds.indexOf(topId)
        if (index == -1) {
            errorReporter.recordException(
                IllegalStateException("Top $topId not found in the list"),
                "topId" to topId.toString(),
                "topIds" to topIds.toString()
            )
            return
        }
        scope.send(SideEffect.ScrollToIndex(topIds, index))
    }

    private fun finishTop(topId: Int, type: TopType) {
        // If no user is logged in, nothing happens: no loading flag, no vibration and no request.
        val userId = localProfileRepository.currentUserId() ?: return

        viewModelScope.launch {
            _loading.value = true
            val finish = db.finishDao().findByTopAndUser(topId, userId)
            // A new finish, or a different type than the stored one, vibrates and uploads the new
            // type. Clicking the same type as the stored finish calls syncProfile instead.
            if (finish == null || finish.type != type) {
                vibratorService.vibrate()
                finishInteractor.uploadRecord(topId, type)
            } else {
                finishInteractor.syncProfile(topId)
            }
            _loading.value = false
        }
    }

    fun resetTops() {
        viewModelScope.launch {
            _loading.value = true
            topInteractor.updateTop(sectorId)
            _loading.value = false
        }
    }

    /**
     * The single entry point for UserIntent, mapping each kind of intent to its private handler.
     */
    fun dispatch(intent: UserIntent) {
        when (intent) {
            is UserIntent.UserAvatarClicked -> emitGotoUser(intent.userId)
            is UserIntent.FinishClicked -> finishTop(intent.topId, intent.type)
        }
    }
}
