package app.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import models.entities.ValreRa
import models.entities.User
import climb.grades.GradeTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.migration.SyncRepository
import profile.LocalProfileRepository
import ru.welbezo.database.AppDatabase
import app.ui.TopViewState

class DraftTopsViewModel(
    private val db: AppDatabase,
    private val draftInteractor: SyncRepository,
    private val gradeRepository: GradeTable,
    localProfileRepository: LocalProfileRepository

) : ViewModel() {

    /**
     * Combines the draft list with the logged-in user and maps both through combineWithGrades each
     * time either source emits; flowOn moves that mapping and its database lookups onto
     * Dispatchers.Default.
     */
    val drafts = combine(
        db.valreRaDao().observeAll(),
        localProfileRepository.getLoggedUserDetails(),
    ) { drafts, user ->
        combineWithGrades(drafts, user)
    }.flowOn(Dispatchers.Default)

    /**
     * Both flags are raised and lowered together by publishDraft only.
     */
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    private suspend fun combineWithGrades(
        drafts: List<ValreRa>,
        user: User?
    ): List<TopViewState> {
        // Visible grades are loaded once per emission and shared by every draft in the list.
        val grades = gradeRepository.listVisibleGrades()
        return drafts.map { draft ->
            val parentId = draft.parentId
            // Drafts without a parent belong to the local profile; otherwise the parent's author is used
            val author = if (parentId == null) {
                user
            } else {
                // The Long parent id is narrowed to Int for the top lookup; a missing parent or a
                // parent without userId leaves the author null.
                val parent = db.topDao().fetchById(parentId.toInt())
                val userId = parent?.userId
                if (userId != null) {
                    db.userDao().findUserById(userId)
                } else {
                    null
                }
            }
            // The grade must equal one of the visible grades, since first throws
            // NoSuchElementException otherwise; finish, favorite and both counts take fixed
            // default values.
            TopViewState(
                id = draft.id.toInt(),
                title = draft.title,
                grade = grades.first { draft.grade.equals(it.grade) },
                author = author,
                finish = null,
                favorite = false,
                commentsCount = 0,
                finishesCount = 0
            )
        }
    }

    fun deleteDraft(id: Int) {
        // Fire-and-forget deletion off the main thread; the Int id is widened to Long for the DAO.
        viewModelScope.launch(Dispatchers.Default) {
            db.valreRaDao().deleteById(id.toLong())
        }
    }

    fun publishDraft(id: Int) {
        viewModelScope.launch() {
            // The flags are cleared only after uploadRouteOrNull returns, and its result is
            // ignored.
            loadingState.value = true
            refreshingState.value = true
            draftInteractor.uploadRouteOrNull(id.toLong())
            loadingState.value = false
            refreshingState.value = false
        }
    }
}
