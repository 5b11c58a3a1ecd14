/*
 * Shows one hall, its creator and its moderators as a single StateFlow, rebuilt from database
 * observations whenever the hall row or its moderator roles change. Clicks on a user become
 * RemoveUser commands sent through an EventSender tied to the view model scope.
 */
package app.hallinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import preferences.UserPreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import models.entities.Hall
import models.entities.User
import ru.welbezo.database.AppDatabase

class HallInfoViewModel(
    userPreferencesRepository: UserPreferencesRepository,
    private val database: AppDatabase,
    handle: SavedStateHandle? = null,
) : ViewModel() {
    /**
     * The hall id comes from the saved state handle first, then from preferences, and construction
     * throws if neither gives one.
     */
    private val hallId = handle?.get<Int>("hallId") ?: userPreferencesRepository.getSelectedHallId2()!!

    data class State(
        val hall: Hall? = null,
        val hallCreator: User? = null,
        val moderators: List<User> = emptyList(),
    )

    sealed interface Intent {
        data class UserClicked(val userId: Int) : Intent
    }

    sealed class Command {
        class RemoveUser(val userId: Int) : Command()
    }

    val intents = EventSender(viewModelScope)
    val state: StateFlow<State>

    init {
        // mapLatest drops an unfinished user lookup when the roles change again, so only the
        // newest role list is resolved.
        val moderatorsFlow = database.moderatorRoleDao().observeByHall(hallId).mapLatest { roles ->
            val userIds = roles.map { it.userId }
            database.userDao().findUsersByIds(userIds)
        }

        // The creator is looked up again on every combined emission; a null hall or a null userId
        // leaves it null.
        state = combine(
            database.hallDao().observeHall(hallId).distinctUntilChanged(),
            moderatorsFlow,
        ) { hall, moderators ->
            State(
                hall = hall,
                moderators = moderators,
                hallCreator = hall?.userId?.let { database.userDao().findUserById(it) },
            )
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())
    }

    fun dispatch(intent: Intent) {
        when (intent) {
            is Intent.UserClicked -> dispatchRemoveUser(userId = intent.userId)
        }
    }

    private fun dispatchRemoveUser(userId: Int) {
        intents.send(Command.RemoveUser(userId))
    }
}
