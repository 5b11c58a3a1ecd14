/*
 * Backs a hall's user-search screen. Typed queries go into queryState, and after a 500 ms pause
 * they trigger an API search. The results are joined with the hall's ban records from the local
 * database to build the rows. uiState merges the query, the loading flag and those rows. A clicked
 * user is stored locally before a navigation event is emitted.
 */
package app.moderation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.common.SingleJobHolder
import app.core.state.BadResponseHandler
import app.network.ApiService
import result.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import models.entities.User
import ru.welbezo.database.AppDatabase
import kotlin.time.Duration.Companion.milliseconds

class HallUsersViewModel(
    savedStateHandle: SavedStateHandle,
    private val api: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val db: AppDatabase,
) : ViewModel() {

    data class State(
        val query: String = "",
        val loading: Boolean = false,
        val userRowStates: List<UserRowState> = emptyList(),
    )

    interface SideEffect {
        data class GotoUserInfoPage(val userId: Int, val hallId: Int) : SideEffect
    }

    sealed interface Intent {
        data class ChangeQuery(val query: String) : Intent
        data class UserClicked(val user: User) : Intent
    }

    /**
     * hallId must be present in the saved state; if it is missing, the !! throws while the view
     * model is being constructed.
     */
    private val hallId: Int = savedStateHandle.get<Int>("hallId")!!
    private val scope = SingleJobHolder(viewModelScope)
    private val queryState = MutableStateFlow("")
    private val loadingState = MutableStateFlow(false)
    private val users = MutableStateFlow(emptyList<User>())

    // Ids of users banned in this hall
    private val bannedIds: Flow<Set<Int>> = db.hallBanDao()
        .observeByHallId(hallId).map { it.map { ban -> ban.userId }.toSet() }
    /**
     * A row is marked banned when its user's id is in this hall's ban set, and the list re-emits
     * whenever either the search results or the ban records change.
     */
    private val rowStates: Flow<List<UserRowState>> =
        combine(users, bannedIds) { list, banned -> list.map { UserRowState(it, it.id in banned) } }

    /**
     * Upstream flows are collected only while the UI subscribes; State() is shown until the first
     * combined value arrives.
     */
    val uiState: StateFlow<State> = combine(
        queryState, loadingState, rowStates
    ) { query, loading, userRowStates ->
        State(
            query = query,
            loading = loading,
            userRowStates = userRowStates
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    val events = EventSender(viewModelScope)

    /**
     * Typing "a" then "ab" within 500 ms runs one search, for "ab"; setting an unchanged query
     * emits nothing, because a StateFlow drops equal values.
     */
    init {
        queryState
            .debounce(500.milliseconds)
            .onEach { searchUsers() }
            .launchIn(viewModelScope)
    }

    private fun setQuery(query: String) {
        queryState.value = query
    }

    private fun searchUsers() {
        val query = queryState.value
        // A blank query clears the results at once and skips the network call.
        if (query.isBlank()) {
            users.value = emptyList()
            return
        }
        scope.launch {
            loadingState.value = true
            when (val result = api.searchUsers(query)) {
                is Result.Success -> {
                    // The query is checked again so that results arriving after the field was
                    // cleared do not refill the list.
                    if (queryState.value.isNotBlank()) users.value = result.value
                }

                is Result.ApiError -> {
                    showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
                }

                else -> {}
            }
            // The loading flag is reset after every result branch, including API errors and
            // unhandled results.
            loadingState.value = false
        }
    }

    private fun openUserInfo(user: User) {
        viewModelScope.launch {
            // The user is inserted before the event is sent, so the record is stored by the time
            // navigation is requested.
            db.userDao().insert(user)
            events.send(SideEffect.GotoUserInfoPage(user.id, hallId))
        }
    }

    fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.ChangeQuery -> setQuery(intent.query)
            is Intent.UserClicked -> openUserInfo(intent.user)
        }
    }

}
