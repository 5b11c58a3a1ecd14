/*
 * Backs a hall's ban list screen: creating it fetches the hall's bans from the API and replaces
 * the stored copies, while the list shown comes from observing the database. Each stored ban is
 * joined with its banned user and its creator, then combined with loading and confirmation flags
 * into one State. The UI sends Intents to onIntent, which either emits navigation events or runs
 * removal in two steps: RemoveBanClicked records the user, and only then does RemoveBanConfirmed
 * delete that user's ban.
 */
package ban

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.network.ApiService
import result.Result
import usecase.InsertUnifiedDtoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import models.entities.HallBan
import models.entities.User
import ru.welbezo.database.AppDatabase

class BanViewModel(
    savedStateHandle: SavedStateHandle,
    private val db: AppDatabase,
    private val api: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
) : ViewModel() {

    /**
     * The hall id must be in the saved state; if the key is absent, the non-null assertion throws
     * when the ViewModel is built.
     */
    private val hallId: Int = savedStateHandle["hallId"]!!

    private val bansLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val removeBanConfirmation: MutableStateFlow<User?> = MutableStateFlow(null)

    private val removeBanLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val hallUsers: Flow<List<HallBan>> = db.hallBanDao().observeByHallId(hallId)

    /**
     * Every emission of the hall's stored bans triggers a user lookup by banned and creator ids.
     * For example, bans on users 5 and 7 that user 1 created query ids [5, 7, 1, 1]. getValue
     * throws if any of those users is not stored locally.
     */
    private val banStates: Flow<List<BanViewState>> = flow {
        hallUsers.collect { bans: List<HallBan> ->
            val users: List<User> =
                db.userDao().findUsersByIds(bans.map { it.userId } + bans.map { it.creatorUserId })
            val userById: Map<Int, User> = users.associateBy { it.id }

            emit(
                bans.map {
                    BanViewState(
                        user = userById.getValue(it.userId),
                        moderator = userById.getValue(it.creatorUserId),
                        date = it.createTime
                    )
                }
            )
        }
    }

    data class State(
        val bansLoading: Boolean = false,
        val banViewStates: List<BanViewState> = emptyList(),
        val showRemoveBanConfirmation: User? = null,
        val removeBanLoading: Boolean = false
    )

    /**
     * Upstream flows are collected only while the state has subscribers. Until the first database
     * emission, collectors see the default State with an empty list.
     */
    val state: StateFlow<State> = combine(
        banStates, bansLoading, removeBanConfirmation, removeBanLoading
    ) { banViewStates: List<BanViewState>, loading: Boolean, user: User?, removeLoading: Boolean ->
        State(
            bansLoading = loading,
            banViewStates = banViewStates,
            showRemoveBanConfirmation = user,
            removeBanLoading = removeLoading
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    val navigationEvents: EventSender = EventSender(viewModelScope)

    /**
     * Bans are fetched once per ViewModel instance; the list then updates only through database
     * changes.
     */
    init {
        loadBans()
    }

    fun onIntent(intent: Intent) {
        when (intent) {
            Intent.AddBanClicked -> addBan()
            is Intent.BanClicked -> ban(intent.userId)
            is Intent.RemoveBanClicked -> removeBan(intent.user)
            Intent.RemoveBanConfirmed -> removeBanConfirmed()
            Intent.RemoveBanDismissed -> removeBanDismissed()
        }
    }

    private fun addBan() {
        navigationEvents.send(
            NavigationEvent.GotoSearchUserForBan(hallId)
        )
    }

    private fun ban(userId: Int) {
        navigationEvents.send(
            NavigationEvent.GotoUserInfoPage(userId, hallId)
        )
    }

    private fun removeBan(user: User) {
        removeBanConfirmation.value = user
    }

    private fun loadBans() {
        viewModelScope.launch {
            bansLoading.value = true

            // A result that is neither Success nor ApiError is neither stored nor reported.
            val result = api.fetchHallBans(hallId)

            if (result is Result.Success) {
                // Replace the hall's stored bans with the fresh ones in a single transaction
                withContext(Dispatchers.IO) {
                    db.withTransaction {
                        db.hallBanDao().deleteByHallId(hallId)
                        insertUnifiedDtoUseCase.execute(result.value)
                    }
                }
            }

            if (result is Result.ApiError) {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }

            // The loading flag is cleared whatever the result was.
            bansLoading.value = false
        }
    }

    private fun removeBanConfirmed() {
        viewModelScope.launch {
            // Nothing happens unless RemoveBanClicked set a user first.
            val user = removeBanConfirmation.value ?: return@launch
            // If no stored ban matches, the coroutine returns before setting the loading flag, and
            // the confirmation stays open.
            val ban = db.hallBanDao().findByHallAndUser(hallId, user.id) ?: return@launch
            removeBanLoading.value = true

            val result = api.deleteHallBan(ban.id)

            if (result is Result.Success) {
                // Deleting the row makes the observed bans re-emit, so the list drops the entry
                // without a refetch.
                db.hallBanDao().deleteBan(ban)
                // The confirmation closes only on success, so after an error it stays up for a
                // retry or a dismiss.
                removeBanConfirmation.value = null
            }

            if (result is Result.ApiError) {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }

            removeBanLoading.value = false
        }
    }

    private fun removeBanDismissed() {
        // Dismissal is ignored while the delete request is running, so the pending user stays set
        // until that request finishes.
        if (removeBanLoading.value) return
        removeBanConfirmation.value = null
    }

    sealed interface NavigationEvent {
        data class GotoSearchUserForBan(val hallId: Int) : NavigationEvent
        data class GotoUserInfoPage(val userId: Int, val hallId: Int) : NavigationEvent
    }

    sealed interface Intent {
        data object AddBanClicked : Intent
        data class BanClicked(val userId: Int) : Intent
        data class RemoveBanClicked(val user: User) : Intent
        data object RemoveBanConfirmed : Intent
        data object RemoveBanDismissed : Intent
    }
}
