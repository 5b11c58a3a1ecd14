/*
 * Runs the detail screen for one top: a live top stream from the use case is merged with local
 * loading flags and the comment draft into a single State, and user Intents become either use-case
 * calls or one-shot effects sent through an EventSender. The init block loads the top once and
 * either clears the loading flag or sends GoBack. Deleting a comment or the top first sends a
 * confirm effect whose callback later runs the matching private perform function. The finish and
 * grade actions read the current State to decide whether to add or remove.
 */
package quanolor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import ps.WebLinks
import app.sync2.AddEstimatedGradeUseCase
import app.sync2.AddFinishUseCase
import app.sync2.CreateCommentUseCase
import app.sync2.DeleteCommentUseCase
import app.sync2.DeleteEstimatedGradeUseCase
import app.sync2.DeleteFinishUseCase
import app.sync2.DeleteTopUseCase
import app.sync2.GetTopByIdFlowUseCase
import app.sync2.LoadTopIfNeededUseCase
import app.sync2.ToggleFavoriteUseCase
import climb.grades.GradeTable
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.entities.TopType
import models.entities.Photo
import models.entities.User
import app.vibration.VibratorService
import telemetry.AnalyticsTracker
import ui.state.GradeLabel
import ui.state.TopCommentState
import ui.state.TopState
import result.Result

class TopDetailViewModel(
    private val topId: Int,
    private val analytics: AnalyticsTracker,
    private val vibratorService: VibratorService,
    private val deeplinkGenerator: WebLinks,
    getTopByIdFlow: GetTopByIdFlowUseCase,
    private val deleteTop: DeleteTopUseCase,
    private val toggleFavorite: ToggleFavoriteUseCase,
    private val createComment: CreateCommentUseCase,
    private val deleteComment: DeleteCommentUseCase,
    private val addFinish: AddFinishUseCase,
    private val deleteFinish: DeleteFinishUseCase,
    private val addEstimatedGrade: AddEstimatedGradeUseCase,
    private val deleteEstimatedGrade: DeleteEstimatedGradeUseCase,
    private val loadTopIfNeeded: LoadTopIfNeededUseCase,
    gradeRepository: GradeTable,
) : ViewModel() {

    /**
     * The default instance is the stateIn initial value, so the UI sees loading as true and
     * topState as null until the combined flow emits its first State.
     */
    data class State(
        val topState: TopState? = null,
        val loading: Boolean = true,
        val allGrades: ImmutableCollection<GradeLabel> = persistentListOf(),
        val commentText: String = "",
        val commentsLoading: Boolean = false,
        val favoriteLoading: Boolean = false,
    )

    sealed interface Intent {
        data class OnCommentChanged(val comment: String) : Intent
        data class OnCommentSendClicked(val comment: String) : Intent
        data class OnCommentDeleteClicked(val comment: TopCommentState) : Intent
        data object OnFavoriteClicked : Intent
        data object OnChangesHistoryClicked : Intent
        data object OnEditClicked : Intent
        data object OnDeleteClicked : Intent
        data object OnShareClicked : Intent
        data class OnPhoto(val photo: Photo) : Intent
        data class OnUserClicked(val user: User) : Intent
        data class OnFinish(val finishType: TopType) : Intent
        data class OnGrade(val grade: GradeLabel) : Intent
    }

    sealed interface Effect {
        /**
         * Nothing is deleted unless the receiver of this effect invokes onConfirm.
         */
        data class ConfirmCommentDelete(val onConfirm: () -> Unit) : Effect
        data class ConfirmTopDelete(
            val title: String,
            val onConfirm: () -> Unit,
        ) : Effect
        data class ShareLink(val url: String) : Effect
    }

    /**
     * Computed once at construction, and the same collection is placed in every emitted State.
     */
    private val allGrades: ImmutableCollection<GradeLabel> =
        gradeRepository.listVisibleGrades()

    val effects = EventSender(viewModelScope)

    /**
     * Each flag is its own flow, so changing any one of them makes combine build a new State.
     */
    private val commentsLoading = MutableStateFlow(false)
    private val commentText = MutableStateFlow("")
    private val favoriteLoading = MutableStateFlow(false)
    private val loading = MutableStateFlow(false)

    /**
     * combine emits only after every source has emitted once; the MutableStateFlows emit at once,
     * so the first real State waits on the top flow. distinctUntilChanged drops repeated equal top
     * states. WhileSubscribed() with no timeout stops the upstream when the last collector leaves.
     */
    val state = combine(
        getTopByIdFlow(topId).distinctUntilChanged(),
        loading,
        commentsLoading,
        commentText,
        favoriteLoading,
    ) { topState, loading, commentsLoading, commentText, favoriteLoading ->
        State(
            topState = topState,
            loading = loading,
            allGrades = allGrades,
            commentText = commentText,
            commentsLoading = commentsLoading,
            favoriteLoading = favoriteLoading,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), State())

    init {
        // Only Success clears loading and logs the event, and only ApiError sends GoBack. Any
        // other result leaves loading at true and sends nothing.
        viewModelScope.launch {
            loading.value = true
            val result = loadTopIfNeeded(topId)
            when {
                result is Result.Success -> {
                    analytics.logEvent("show_published_top", null)
                    loading.value = false
                }

                result is Result.ApiError -> {
                    effects.send(GoBack)
                }
            }
        }
    }

    fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.OnChangesHistoryClicked -> {
                effects.send(OpenTopChanges(topId))
            }

            is Intent.OnCommentChanged -> {
                commentText.value = intent.comment
            }

            is Intent.OnCommentDeleteClicked -> {
                // The lambda captures the comment, so the delete targets it even if the list
                // changes before confirmation.
                effects.send(Effect.ConfirmCommentDelete(
                    { performCommentDelete(intent.comment) }
                ))
            }

            is Intent.OnCommentSendClicked -> {
                viewModelScope.launch {
                    commentsLoading.value = true
                    // The text is trimmed before sending, and the draft is cleared only on
                    // Success, so a failed send keeps what was typed. commentsLoading is reset in
                    // both cases.
                    val result = createComment(topId, intent.comment.trim())
                    if (result is Result.Success) commentText.value = ""
                    commentsLoading.value = false
                }
            }

            is Intent.OnDeleteClicked -> {
                // Throws IllegalArgumentException if no top is loaded yet or its title is null.
                val title = requireNotNull(state.value.topState?.title)
                effects.send(Effect.ConfirmTopDelete(
                    title,
                    { performTopDelete() }
                ))
            }

            is Intent.OnEditClicked -> {
                effects.send(OpenCreateTop(topId))
            }

            is Intent.OnFavoriteClicked -> {
                viewModelScope.launch {
                    favoriteLoading.value = true
                    // The result is not checked, and the spinner flag is reset whatever happens.
                    toggleFavorite(topId)
                    favoriteLoading.value = false
                }
            }

            is Intent.OnFinish -> {
                viewModelScope.launch {
                    // A non-null finish makes the tap a removal, and intent.finishType is then
                    // ignored. Vibration happens only when a finish is added.
                    val isFinished = state.value.topState?.finish != null
                    loading.value = true
                    when (isFinished) {
                        true -> deleteFinish(topId)
                        false -> {
                            vibratorService.vibrate()
                            addFinish(topId, intent.finishType)
                        }
                    }
                    loading.value = false
                }
            }

            is Intent.OnGrade -> {
                viewModelScope.launch {
                    loading.value = true
                    // Tapping the grade that is already estimated removes it, and any other grade
                    // is added instead. With no estimate, the left side is null, so a non-null
                    // tapped grade goes to addEstimatedGrade.
                    when (state.value.topState?.estimatedGrade?.grade == intent.grade.grade) {
                        true -> deleteEstimatedGrade(topId)
                        false -> {
                            vibratorService.vibrate()
                            addEstimatedGrade(topId, intent.grade.grade)
                        }
                    }
                    loading.value = false
                }
            }

            is Intent.OnPhoto -> {
                // Returns without sending anything when no top is loaded or it has no photos.
                val photos = state.value.topState?.photos ?: return
                val ids: ImmutableList<Int> = photos.map { it.id }.toImmutableList()
                // A null url becomes an empty string, so urls, ids and descriptions stay aligned
                // index by index.
                val urls: ImmutableList<String> = photos.map { it.url.orEmpty() }.toImmutableList()
                // indexOf gives -1 if the tapped photo is not in the current list.
                val initialIndex = ids.indexOf(intent.photo.id)
                effects.send(ToPhotoViewer(urls, photos.map { it.description }.toImmutableList(), initialIndex))
            }

            is Intent.OnShareClicked -> {
                val route = deeplinkGenerator.routeUrl(topId)
                effects.send(Effect.ShareLink(route))
            }

            is Intent.OnUserClicked -> {
                effects.send(OpenUserProfile(intent.user.id))
            }
        }
    }

    /**
     * Shares commentsLoading with sending, so a send and a delete running at once can clear each
     * other's spinner. The delete result is not checked.
     */
    private fun performCommentDelete(comment: TopCommentState) {
        viewModelScope.launch {
            commentsLoading.value = true
            deleteComment(comment.id)
            commentsLoading.value = false
        }
    }

    /**
     * GoBack is sent only on Success; a failed delete keeps the screen open and sends no effect.
     */
    private fun performTopDelete() {
        viewModelScope.launch {
            val result = deleteTop(topId)
            if (result is Result.Success) {
                effects.send(GoBack)
            }
        }
    }
}
