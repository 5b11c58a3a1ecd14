/*
 * Drives a screen that searches users by text and makes one of them a moderator of the hall whose
 * id comes from saved state. Query text is debounced into a remote search, and the results are
 * labelled using the hall's owner id and the hall's stored moderator roles. Five private mutable
 * flows are merged into one State that runs only while it is collected. Clicking a user opens a
 * confirmation. Confirming posts the role and stores the returned data. Dismissing is ignored
 * while that post is running.
 */
package moderation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.SingleJobHolder
import app.core.state.BadResponseHandler
import usecase.InsertUnifiedDtoUseCase
import app.network.ApiService
import result.Result
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.entities.Hall
import models.entities.User
import ru.welbezo.database.AppDatabase

class AddModeratorViewModel(
   savedStateHandle: SavedStateHandle,
   private val api: ApiService,
   private val showBadResponseUseCase: BadResponseHandler,
   private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
   db: AppDatabase,
) : ViewModel() {

   data class State(
      val query: String = "",
      val userRowStates: List<UserRowState> = emptyList(),
      val loading: Boolean = false,
      val showConfirmationForUser: User? = null,
      val addModeratorLoading: Boolean = false,
   )

   sealed interface AddModeratorIntent {
      data class ChangeQuery(val query: String) : AddModeratorIntent
      data class UserClicked(val user: User) : AddModeratorIntent
      data object AddModeratorConfirmClicked : AddModeratorIntent
      data object AddModeratorDismissClicked : AddModeratorIntent
   }

   /**
    * The navigation arguments must carry hallId, otherwise checkNotNull throws while the view
    * model is being built.
    */
   private val hallId: Int = checkNotNull(savedStateHandle["hallId"])

   /**
    * Loads the hall once on the IO dispatcher. The !! throws if no hall row matches hallId, and
    * that failure propagates into userRowsFlow and state.
    */
   private val moderatorsFlow: Flow<Hall> = flow {
      val hall = db.hallDao().getHall(hallId)!!
      emit(hall)
   }.flowOn(Dispatchers.IO)

   private val requestScope = SingleJobHolder(viewModelScope)

   private val query = MutableStateFlow("")
   private val userRows = MutableStateFlow<List<User>>(emptyList())
   private val loading = MutableStateFlow(false)
   private val showConfirmationForUser = MutableStateFlow<User?>(null)
   private val addModeratorLoading = MutableStateFlow(false)

   private val userIdsFlow: Flow<Set<Int>> =
      db.moderatorRoleDao().observeByHall(hallId)
         .map { roles -> roles.map { it.userId }.toSet() }

   /**
    * Emits only after all three sources have emitted. The owner check runs first, so it wins: with
    * hall.userId 7 and moderatorIds {7, 9}, user 7 shows as Admin, user 9 as Moderator and user 3
    * with no role.
    */
   private val userRowsFlow: Flow<List<UserRowState>> =
      combine(userRows, userIdsFlow, moderatorsFlow) { users, moderatorIds, hall ->
         users.map { user ->
            val role = when {
               (user.id == hall.userId) -> UserRowState.UserRole.Admin
               (user.id in moderatorIds) -> UserRowState.UserRole.Moderator
               else -> null
            }
            UserRowState(user = user, role = role)
         }
      }

   /**
    * Upstream collection stops once no collector remains. New subscribers get the default State
    * until the combine emits.
    */
   val state: StateFlow<State> =
      combine(
         query,
         userRowsFlow,
         loading,
         showConfirmationForUser,
         addModeratorLoading,
      ) { q, rows, isLoading, conf, adding ->
         State(
            query = q,
            userRowStates = rows,
            loading = isLoading,
            showConfirmationForUser = conf,
            addModeratorLoading = adding,
         )
      }.stateIn(
         viewModelScope,
         SharingStarted.WhileSubscribed(),
         State()
      )

   init {
      // Typing "a" then "ab" within 500 ms triggers a single reload, using "ab". The initial empty
      // query also passes through, which clears the rows.
      query.debounce(500.milliseconds).mapLatest { reloadUsers() }.launchIn(viewModelScope)
   }

   fun handleIntent(intent: AddModeratorIntent) {
      when (intent) {
         is AddModeratorIntent.ChangeQuery -> updateQuery(intent.query)
         is AddModeratorIntent.UserClicked -> showConfirmation(intent.user)
         AddModeratorIntent.AddModeratorConfirmClicked -> addModerator()
         AddModeratorIntent.AddModeratorDismissClicked -> dismissConfirmation()
      }
   }

   private fun addModerator() {
      // Does nothing unless a confirmation is showing, and the user is captured before the request
      // starts.
      val user = showConfirmationForUser.value ?: return
      viewModelScope.launch {
         addModeratorLoading.update { true }
         val response = api.postModeratorRole(
            hallId = hallId,
            userId = user.id,
         )
         // Only on success is the dialog closed. Any other result leaves it open, so the user can
         // confirm again or dismiss it.
         if (response is Result.Success) {
            insertUnifiedDtoUseCase.execute(response.data)
            showConfirmationForUser.update { null }
         }
         if (response is Result.ApiError) {
            showBadResponseUseCase.handleBadResponse(response.error)
         }
         addModeratorLoading.update { false }
      }
   }

   private fun dismissConfirmation() {
      // Keeps the dialog and its user in place while the post is in flight.
      if (addModeratorLoading.value) return
      showConfirmationForUser.update { null }
   }

   private fun updateQuery(q: String) {
      query.update { q }
   }

   private fun showConfirmation(user: User) {
      showConfirmationForUser.update { user }
   }

   private fun reloadUsers() {
      val q = query.value
      // A blank query clears the list at once and skips the network call.
      if (q.isBlank()) {
         userRows.update { emptyList() }
         return
      }

      requestScope.launch {
         loading.update { true }
         val response = api.searchUsers(q)
         if (response is Result.Success) {
            // Checks the query again after the response arrives. If the field was cleared
            // meanwhile, late results are dropped and the list stays empty.
            if (query.value.isNotBlank()) userRows.update { response.data }
         }
         if (response is Result.ApiError) {
            showBadResponseUseCase.handleBadResponse(response.error)
         }
         loading.update { false }
      }
   }
}
