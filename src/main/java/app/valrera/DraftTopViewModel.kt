/*
 * Drives a screen for one draft, identified by the saved "valreRaId" argument. The draft row is
 * observed from the database, and several flows are built from it: a summary that joins the row,
 * its matching visible grade and the result of draftInteractor.saveRoute; the draft's photos; and
 * the published top linked by parentId. The delete, publish, edit and select actions report their
 * outcomes as UiEvent values through an EventSender. Publishing also sets the loading flag while
 * the upload runs.
 */
package app.valrera

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import climb.grades.GradeTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.migration.SyncRepository
import ru.welbezo.database.AppDatabase
import app.ui.TopViewState

class DraftTopViewModel(
    savedStateHandle: SavedStateHandle,
    private val database: AppDatabase,
    private val draftInteractor: SyncRepository,
    private val gradeRepository: GradeTable,
) : ViewModel() {
    /**
     * Events the screen reacts to. CloseEvent is sent after a delete or after a successful
     * publish.
     */
    sealed class UiEvent {
        object CloseEvent : UiEvent()
        class SelectEvent(val ascentId: Int) : UiEvent()
        class EditEvent(val valreRaId: Long) : UiEvent()
    }

    private val scope = EventSender(viewModelScope)

    /**
     * Throws if the saved state lacks "valreRaId", so this screen must always be opened with that
     * argument.
     */
    private val valreRaId = savedStateHandle.get<Long>("valreRaId")!!
    val valreRa = database.valreRaDao().observeById(valreRaId)
    /**
     * Runs saveRoute again on every emission of the draft row, and emits null while the row is
     * absent.
     */
    private val valreRaFlow = flow {
        valreRa.collect {
            emit(it?.let { draftInteractor.saveRoute(it) })
        }
    }
    val summary = combine(valreRa.filterNotNull(), valreRaFlow
    ) { valreRa, ascent ->
        val id = valreRa.id.toInt()
        val title = valreRa.title
        val grade =
            gradeRepository.listVisibleGrades().first { it.grade == valreRa.grade }
        TopViewState(
            id = id,
            title = title,
            grade = grade,
            author = ascent,
            null,
            false,
            0,
            0,
        )
    }

    /**
     * distinctUntilChanged stops edits to other fields of the row from querying the photos again.
     */
    private val draftIdFlow = valreRa.filterNotNull().map { it.id }.distinctUntilChanged()
    val scores =
        draftIdFlow.map { database.draftPhotoDao().listByTopId(it) }
            .flowOn(Dispatchers.IO)

    // The published top this draft points to, if any
    val topAscents = flow {
        valreRa.collect {
            emit(it?.parentId?.let { database.topDao().fetchById(it.toInt()) })
        }
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    val events get() = scope


    fun deleteDraft() {
        viewModelScope.launch(Dispatchers.IO) {
            draftInteractor.cleanupAndSync(valreRaId)
            events.send(UiEvent.CloseEvent)
        }
    }

    fun edit() {
        scope.send(UiEvent.EditEvent(valreRaId))
    }

    fun select() {
        // Returns without sending anything when no published top is loaded.
        val ascentId = (topAscents.value ?: return).id
        scope.send(UiEvent.SelectEvent(ascentId))
    }

    fun publishDraft() {
        viewModelScope.launch {
            loadingState.value = true
            val result = draftInteractor.uploadRouteOrNull(valreRaId)
            // A null result or a failure sends no event and only clears loading.
            if (result?.isSuccess == true) {
                loadingState.value = false
                events.send(UiEvent.CloseEvent)
            }
            loadingState.value = false
        }
    }


}
