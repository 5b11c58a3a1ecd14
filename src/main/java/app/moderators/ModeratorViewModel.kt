/*
 * Runs a hall's moderator screen, taking the hall id from saved state and watching that hall's
 * moderator roles in the local database as a list of users. The admin user, the user pending
 * removal and the loading flag are merged with that list into one State flow. The UI sends
 * ModeratorIntent values to onIntent, and navigation leaves as ModeratorEvent values through
 * events. Removal takes two steps: RemoveModeratorClicked loads the user and opens a confirmation,
 * then confirming calls the API and deletes the local role row, which the observed list picks up.
 */
package app.moderators

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.network.ApiService
import preferences.UserPreferencesRepository
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.User
import ru.welbezo.database.AppDatabase

class ModeratorViewModel(
    savedStateHandle: SavedStateHandle,
    private val db: AppDatabase,
    private val api: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {
    /**
     * The "hallId" key must be present, or the !! throws while the view model is built.
     */
    private val hallId = savedStateHandle.get<Int>("hallId")!!

    private val adminUser = MutableStateFlow<User?>(null)

    private val userToRemove = MutableStateFlow<User?>(null)
    private val removeModeratorLoading = MutableStateFlow(false)
    private var removeModeratorJob: Job? = null

    /**
     * Emits lists of User rows, not ids: each change to the hall's role rows is looked up in the
     * user table, and the second flowOn keeps that lookup off the main thread too.
     */
    private val moderatorIds = db.moderatorRoleDao().observeByHall(hallId)
        .flowOn(Dispatchers.IO)
        .map { roles -> db.userDao().findUsersByIds(roles.map { it.userId }) }
        .flowOn(Dispatchers.IO)

    /**
     * Upstream flows are collected only while the UI subscribes; until the first combine, State()
     * gives an empty list and a disabled add button.
     */
    val uiState = combine(
        adminUser,
        moderatorIds,
        userToRemove,
        removeModeratorLoading,
    ) { adminUser, moderatorIds, userToRemove, removeModeratorLoading ->
        State(
            adminUser = adminUser,
            moderators = moderatorIds,
            showRemoveModeratorConfirmation = userToRemove,
            removeModeratorLoading = removeModeratorLoading,
            // Enabled only when the current user is the hall's admin
            addModeratoButtonEnabled = adminUser != null &&
                adminUser.id == userPreferencesRepository.getLoggedUserId()
        )
    }.stateIn(
        scope = viewModelScope,
        initialValue = State(),
        started = SharingStarted.WhileSubscribed(),
    )

    private val _events = EventSender(viewModelScope)
    val events = _events

    init {
        loadAdminUser()
    }

    private fun loadAdminUser() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing hall throws inside the coroutine; a hall without a userId leaves adminUser
            // null, so the add button stays disabled.
            val hall = checkNotNull(db.hallDao().getHall(hallId))
            val userId = hall.userId ?: return@launch
            adminUser.value = checkNotNull(db.userDao().findUserById(userId))
        }
    }

    private fun loadUserToRemove(userId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown id is ignored, so no confirmation appears.
            val user = db.userDao().findUserById(userId) ?: return@launch
            userToRemove.value = user
        }
    }

    private fun removeModerator() {
        // Drops repeated confirm taps while a removal request is still running.
        if (removeModeratorJob?.isActive == true) return
        removeModeratorJob = viewModelScope.launch(Dispatchers.IO) {
            val user = userToRemove.value ?: return@launch
            val role = db.moderatorRoleDao().findByHallAndUser(hallId = hallId, userId = user.id) ?: return@launch
            // Loading is set only once a role is found; with no role the call ends and the
            // confirmation stays open.
            removeModeratorLoading.value = true

            val result = api.deleteModeratorRole(role.id)
            if (result is Result.Success) {
                // Deleting the local row makes moderatorIds re-emit without this user, and
                // clearing userToRemove closes the confirmation. Any other result only resets
                // loading and keeps it open.
                db.moderatorRoleDao().deleteByHallAndUser(role.hallId, role.userId)
                userToRemove.value = null
            }
            if (result is Result.ApiError) {
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }

            removeModeratorLoading.value = false
        }
    }

    private fun dismissRemoveModerator() {
        // Ignored during a request, so the confirmation cannot close mid-removal.
        if (removeModeratorLoading.value) return
        userToRemove.value = null
    }

    fun onIntent(intent: ModeratorIntent) {
        when (intent) {
            ModeratorIntent.AddModeratorClicked -> _events.send(
                ModeratorEvent.GotoAddModerator(hallId)
            )
            is ModeratorIntent.UserClicked -> _events.send(
                ModeratorEvent.GotoUser(intent.userId)
            )
            is ModeratorIntent.RemoveModeratorClicked -> loadUserToRemove(intent.userId)
            ModeratorIntent.RemoveModeratorConfirmClicked -> removeModerator()
            ModeratorIntent.RemoveModeratorDismissClicked -> dismissRemoveModerator()
        }
    }

    /**
     * A non-null showRemoveModeratorConfirmation means the confirmation is shown for that user.
     */
    data class State(
        val adminUser: User? = null,
        val moderators: List<User> = emptyList(),
        val showRemoveModeratorConfirmation: User? = null,
        val removeModeratorLoading: Boolean = false,
        val addModeratoButtonEnabled: Boolean = false
    )

    sealed interface ModeratorEvent {
        data class GotoAddModerator(val hallId: Int) : ModeratorEvent
        data class GotoUser(val userId: Int) : ModeratorEvent
    }

    sealed interface ModeratorIntent {
        data object AddModeratorClicked : ModeratorIntent
        data class UserClicked(val userId: Int) : ModeratorIntent
        data class RemoveModeratorClicked(val userId: Int) : ModeratorIntent
        data object RemoveModeratorConfirmClicked : ModeratorIntent
        data object RemoveModeratorDismissClicked : ModeratorIntent
    }
}
