/*
 * Holds the screen state for one user within one hall, keyed by the hallId and userId read from
 * saved state. It observes the user and that user's hall ban from the local database, and it
 * fetches the user's events from the API to reduce them to per-type counts. Each of three confirm
 * dialogs guards one destructive action: a click seeds the dialog with current data, and
 * confirming runs the API call and then refreshes either the counts or the local ban row. Every
 * source is merged into one State flow, while navigation to ban creation goes out as a one-off
 * effect.
 */
package ixberen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.EventSender
import app.core.state.BadResponseHandler
import app.network.ApiService

import confirm.ConfirmViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import models.entities.CreateFinishEvent
import models.entities.CreateTopCommentEvent
import models.entities.CreateTopEvent
import models.entities.Event
import models.entities.HallBan
import models.entities.SectorCreateEvent
import models.entities.UpdateTopEvent
import models.entities.User

import ru.welbezo.database.AppDatabase

import result.Result

import app.vibration.VibratorService

import kotlinx.coroutines.launch

class UserInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val db: AppDatabase,
    private val api: ApiService,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    vibratorService: VibratorService,
) :
    ViewModel() {

    /**
     * The `!!` makes both arguments a precondition: if either key is missing from saved state,
     * construction throws instead of yielding a view model with no ids.
     */
    private val hallId: Int = savedStateHandle["hallId"]!!
    private val userId: Int = savedStateHandle["userId"]!!

    /**
     * Shared by the initial fetch and all three confirm handlers, each of which sets it true
     * before its network calls and false after. When calls overlap, the first one to finish clears
     * it.
     */
    private val loading = MutableStateFlow(false)
    /**
     * Holds the counts from the last successful events fetch. It stays null until one succeeds,
     * which keeps both remove buttons disabled.
     */
    private val userBan = MutableStateFlow<UserInfoState?>(null)

    /**
     * Each dialog receives a method reference as its confirm action, so the value passed to
     * resetWith is the value the matching *Confirmed method later gets.
     */
    private val removeAllFinishesDialog = ConfirmViewModel(
        viewModelScope = viewModelScope,
        onConfirm = ::removeAllFinishesConfirmed,
        vibratorService = vibratorService,
    )
    private val removeAllActionsDialog = ConfirmViewModel(
        viewModelScope = viewModelScope,
        onConfirm = ::removeAllActionsConfirmed,
        vibratorService = vibratorService,
    )
    private val removeBanDialog = ConfirmViewModel(
        viewModelScope = viewModelScope,
        onConfirm = ::removeBanConfirmed,
        vibratorService = vibratorService,
    )

    /**
     * The show-dialog methods read value directly. It starts as null, and while it is null those
     * methods show nothing.
     */
    private val user = db
        .userDao()
        .observeUserById(userId)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )

    private val banInfo = db
        .hallBanDao()
        .observeByHallAndUser(hallId, userId)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )

    /**
     * With seven sources, combine hands the lambda an array whose indices follow the argument
     * order, so reordering the arguments means updating every cast below. For example, a
     * removableFinishesCount of 3 enables the finishes button, and 0 disables it.
     */
    val state = combine(
        user,
        loading,
        userBan,
        banInfo,
        removeAllFinishesDialog.state,
        removeAllActionsDialog.state,
        removeBanDialog.state,
    ) {
        // Read once because it feeds both the userInfoState field and the two enabled flags.
        val userInfoState = it[2] as UserInfoState?
        State(
            user = it[0] as User?,
            loading = it[1] as Boolean,
            userInfoState = userInfoState,
            userBan = it[3] as HallBan?,
            removeAllFinishesEnabled = userInfoState != null && userInfoState.removableFinishesCount > 0,
            removeAllActionsEnabled = userInfoState != null && userInfoState.hasActions,
            removeAllFinishesDialogState = it[4] as ConfirmViewModel.State<User>,
            removeAllActionsDialogState = it[5] as ConfirmViewModel.State<User>,
            removeBanDialogState = it[6] as ConfirmViewModel.State<Pair<User, HallBan>>,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        State()
    )

    /**
     * Carries one-off navigation requests, kept apart from the replayed state.
     */
    val effects = EventSender(viewModelScope)

    init {
        // Runs once per view model with no retry, and a failed fetch leaves the counts null.
        // Success and failure are checked separately instead of with an else.
        viewModelScope.launch {
            loading.value = true
            api.getUserEvents(
                hallId = hallId,
                userId = userId,
            ).let {
                if (it.isSuccess) {
                    updateUserInfo((it as Result.Success).value)
                }
                if (it.isFailure) {
                    showBadResponseAsNotificationUseCase.handleBadResponse((it as Result.Failure).error)
                }
            }
            loading.value = false
        }
    }

    private fun showRemoveAllFinishesDialog() {
        viewModelScope.launch {
            // The elvis return exits the coroutine without showing the dialog when no user has
            // been loaded yet.
            removeAllFinishesDialog.resetWith(
                user.value ?: return@launch
            )
        }
    }

    private fun showRemoveBanDialog() {
        viewModelScope.launch {
            // Both the user and an existing ban are required: when there is no ban, the dialog is
            // not shown.
            removeBanDialog.resetWith(
                Pair(
                    user.value ?: return@launch,
                    banInfo.value ?: return@launch,
                )
            )
        }
    }

    private fun showRemoveAllActionsDialog() {
        viewModelScope.launch {
            removeAllActionsDialog.resetWith(
                user.value ?: return@launch
            )
        }
    }

    /**
     * Chains two calls: after a successful removal the events are fetched again so the counts
     * refresh, and a failed removal passes its own Failure through unchanged, so one block below
     * reports an error from either call.
     */
    private suspend fun removeAllFinishesConfirmed(user: User) {
        loading.value = true
        api
            .removeAllFinishes(
                hallId = hallId,
                userId = user.id,
            )
            .let {
                when (it) {
                    is Result.Success -> api.getUserEvents(
                        hallId = hallId,
                        userId = user.id,
                    )
                    is Result.Failure -> it
                }
            }
            .let {
                if (it.isSuccess) {
                    updateUserInfo((it as Result.Success).value)
                }
                if (it.isFailure) {
                    showBadResponseAsNotificationUseCase.handleBadResponse((it as Result.Failure).error)
                }
            }
        loading.value = false
    }

    /**
     * Same chain as removeAllFinishesConfirmed, with removeAllActions as the first call.
     */
    private suspend fun removeAllActionsConfirmed(user: User) {
        loading.value = true
        api
            .removeAllActions(
                hallId = hallId,
                userId = user.id,
            )
            .let {
                when (it) {
                    is Result.Success -> api.getUserEvents(
                        hallId = hallId,
                        userId = user.id,
                    )
                    is Result.Failure -> it
                }
            }
            .let {
                if (it.isSuccess) {
                    updateUserInfo((it as Result.Success).value)
                }
                if (it.isFailure) {
                    showBadResponseAsNotificationUseCase.handleBadResponse((it as Result.Failure).error)
                }
            }
        loading.value = false
    }

    /**
     * Only the ban part of the pair is used. After a successful server delete, the matching local
     * row is deleted too instead of being fetched again.
     */
    private suspend fun removeBanConfirmed(userAndBan: Pair<User, HallBan>) {
        val banInfo = userAndBan.second
        loading.value = true
        api
            .deleteHallBan(
                banId = banInfo.id,
            )
            .let {
                if (it.isSuccess) {
                    db.hallBanDao().deleteBan(banInfo)
                }
                if (it.isFailure) {
                    showBadResponseAsNotificationUseCase.handleBadResponse((it as Result.Failure).error)
                }
            }
        loading.value = false
    }

    private fun navigateToAddBan() {
        effects.send(Effect.GotoCreateBan(hallId, userId))
    }

    /**
     * Grouping is by exact runtime class, so only instances of these five classes are counted and
     * any other event type is ignored. For example, two CreateFinishEvent and one UpdateTopEvent
     * give finishesCount 2, updateTopCount 1 and 0 for the rest.
     */
    private fun updateUserInfo(itemsList: List<Event>) {
        val itemsByType = itemsList.groupBy { it::class }
        userBan.value = UserInfoState(
            finishesCount = itemsByType[CreateFinishEvent::class]?.size ?: 0,
            createTopCount = itemsByType[CreateTopEvent::class]?.size ?: 0,
            updateTopCount = itemsByType[UpdateTopEvent::class]?.size ?: 0,
            createTopCommentCount = itemsByType[CreateTopCommentEvent::class]?.size ?: 0,
            createHallSectorsCount = itemsByType[SectorCreateEvent::class]?.size ?: 0,
        )
    }

    /**
     * Click intents open a dialog, while the result intents are forwarded to the dialog they
     * belong to, and that dialog decides whether to call its confirm action.
     */
    fun onIntent(intent: Intent) {
        when (intent) {
            Intent.AddBanClicked -> navigateToAddBan()
            Intent.RemoveBanClicked -> showRemoveBanDialog()
            is Intent.RemoveBanDialogResult ->
                removeBanDialog.onIntent(intent.result)

            Intent.RemoveAllFinishesClicked -> showRemoveAllFinishesDialog()
            is Intent.RemoveAllFinishesDialogResult ->
                removeAllFinishesDialog.onIntent(intent.result)

            Intent.RemoveAllActionsClicked -> showRemoveAllActionsDialog()
            is Intent.RemoveAllActionsDialogResult ->
                removeAllActionsDialog.onIntent(intent.result)
        }
    }

    /**
     * Each dialog gets its own result intent, so a confirmation is sent only to the dialog it came
     * from.
     */
    sealed interface Intent {
        data object RemoveAllFinishesClicked : Intent
        data object RemoveAllActionsClicked : Intent
        data object AddBanClicked : Intent
        data object RemoveBanClicked : Intent
        data class RemoveAllFinishesDialogResult(
            val result: ConfirmViewModel.ConfirmIntent,
        ) : Intent

        data class RemoveAllActionsDialogResult(
            val result: ConfirmViewModel.ConfirmIntent,
        ) : Intent

        data class RemoveBanDialogResult(
            val result: ConfirmViewModel.ConfirmIntent,
        ) : Intent
    }

    /**
     * Carries both ids so the ban-creation screen opens for the same hall and user.
     */
    sealed interface Effect {
        data class GotoCreateBan(
            val hallId: Int,
            val userId: Int,
        ) : Effect
    }

    /**
     * The defaults equal the initial value the state flow holds before its sources emit.
     */
    data class State(
        val user: User? = null,
        val loading: Boolean = false,
        val userInfoState: UserInfoState? = null,
        val userBan: HallBan? = null,
        val removeAllFinishesEnabled: Boolean = false,
        val removeAllActionsEnabled: Boolean = false,
        val removeAllFinishesDialogState: ConfirmViewModel.State<User> =
            ConfirmViewModel.State(),
        val removeAllActionsDialogState: ConfirmViewModel.State<User> =
            ConfirmViewModel.State(),
        val removeBanDialogState: ConfirmViewModel.State<Pair<User, HallBan>> =
            ConfirmViewModel.State(),
    )
}
