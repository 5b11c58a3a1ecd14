/*
 * Exposes a sector's deleted tops as a stream of bin list states and starts repository refreshes.
 * The database flow for the sector id from saved state is wrapped by MappedFlow. For each emitted
 * list, MappedFlow looks up each top's author, the current user's finish, finish and comment
 * counts, and favorite flag. In init, the first mapped list is checked, and an empty one triggers
 * refreshSector. Both refresh methods share one loading flag around their repository call.
 */
package app.bin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.migration.TopRepository
import app.ui.TopViewState
import climb.grades.GradeTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import models.entities.Top
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import ru.welbezo.database.AppDatabase

class SectorViewModel(
    savedStateHandle: SavedStateHandle,
    private val db: AppDatabase,
    private val localProfileRepository: LocalProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val topInteractor: TopRepository,
    private val gradeRepository: GradeTable,
    ) : ViewModel() {
    /**
     * Throws if the "sectorId" key is missing, so this screen must be opened with that argument.
     */
    private val sectorId: Int = savedStateHandle.get<Int>("sectorId")!!

    /**
     * Set true before and false after the repository call in each refresh method.
     */
    private val loadingState = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    fun isLoadingFlow(): StateFlow<Boolean> = isLoading

    private val tops = db.topDao()
        .observeDeletedBySector(sectorId = sectorId)
        .flowOn(Dispatchers.IO)

    /**
     * Runs the per-top lookups inside MappedFlow on the IO dispatcher.
     */
    val items = MappedFlow(tops, this)
        .flowOn(Dispatchers.IO)

    init {
        viewModelScope.launch {
            // first() maps just one list and cancels collection, so the network refresh runs only
            // when no deleted tops are stored for the sector yet.
            if (items.first().isEmpty()) {
                refreshSector()
            }
        }
    }

    fun refreshSector() {
        viewModelScope.launch {
            loadingState.value = true
            topInteractor.updateTop(sectorId)
            loadingState.value = false
        }
    }

    /**
     * Passes only the page number to refreshTops, so this refresh is not tied to sectorId.
     */
    fun refreshPage(page: Int) {
        viewModelScope.launch {
            loadingState.value = true
            topInteractor.refreshTops(page)
            loadingState.value = false
        }
    }

    // Turns each emitted list of tops into bin list states, looking up the details of every top.
    private class MappedFlow(
        private val upstream: Flow<List<Top>>,
        private val viewModel: SectorViewModel,
    ) : Flow<List<BinListTopViewState>> {
        override suspend fun collect(collector: FlowCollector<List<BinListTopViewState>>) {
            upstream.collect(MappingCollector(collector, viewModel))
        }

        class MappingCollector(
            private val downstream: FlowCollector<List<BinListTopViewState>>,
            private val viewModel: SectorViewModel
        ) : FlowCollector<List<Top>> {
            override suspend fun emit(value: List<Top>) {
                // Read once per emission; when null, no finish is looked up for any top.
                val userId = viewModel.localProfileRepository.currentUserId()
                val gradesById = viewModel.gradeRepository.visibleGradesById
                val list = value.map {
                    // Each top costs up to five lookups, so the work per emission grows with the
                    // size of the list.
                    val author = it.userId?.let { userId -> viewModel.db.userDao().findUserById(userId) }
                    val finish = userId?.let { userId -> viewModel.db.finishDao().findByTopAndUser(it.id, userId) }
                    val finishCount = viewModel.db.finishDao().countByTopId(it.id)
                    val isFavorite = viewModel.userPreferencesRepository.isFavoriteRoute(it.id)
                    val commentCount = viewModel.db.topCommentDao().countByTopId(it.id)
                    BinListTopViewState(
                        topViewState = TopViewState(
                            id = it.id,
                            title = it.title,
                            grade = gradesById.getValue(it.grade),
                            author = author,
                            finish = finish?.type,
                            favorite = isFavorite,
                            commentsCount = commentCount,
                            finishesCount = finishCount
                        ),
                        deleteTime = checkNotNull(it.deleteTime) { "Delete time is null" },
                        restoreButtonEnabled = viewModel.localProfileRepository.currentUserId() != null
                    )
                }
                downstream.emit(list)
            }
        }
    }
}
