/*
 * Drives the screen for one hall by merging the hall record, its sectors, moderator and admin
 * checks, the selected-hall preference, two confirm dialogs and busy flags into one HallState. The
 * UI calls handleIntent with a HallIntent. Each intent either writes one of the backing flows or
 * sends a HallEffect for navigation, sharing or a restart. Init starts the hall sync and both
 * moderation checks, and Refreshed repeats the hall sync. A photo download takes two steps: first
 * the size is estimated, then a confirm dialog's confirmation streams progress into that dialog's
 * payload.
 */
package velrodex.ui

import app.common.EventSender
import app.common.SingleJobHolder
import ps.WebLinks
import app.migration.DataSyncRepository
import app.migration.SectorRepository
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import app.dao.SectorDao
import result.Result
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import app.session.HallAdminAccessUseCase
import app.session.IsLocalUserAdminUseCase
import app.session.SessionResetter
import telemetry.ErrorReporter
import app.vibration.VibratorService
import confirm.ConfirmViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.welbezo.database.AppDatabase
import ru.welbezo.domain.entity.SectorWithDetails
import models.entities.Hall
import models.entities.Sector

internal class HallViewModel(
    private val hallId: Int,
    private val db: AppDatabase,
    sectorsRepository: SectorDao,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val errorReporter: ErrorReporter,
    private val sectorInteractor: SectorRepository,
    private val hallInteractor: DataSyncRepository,
    private val setDefaultHallUseCase: SessionResetter,
    private val deeplinkGenerator: WebLinks,
    private val loggedUserIsModeratorOfHallUseCase: HallAdminAccessUseCase,
    private val loggedUserIsAppModeratorUseCase: IsLocalUserAdminUseCase,
    private val localProfileRepository: LocalProfileRepository,
    private val estimateDownloadHallSizeUseCase: HallStatsUseCase,
    private val downloadHallPhotosUseCase: PhotoDownloader,
    vibratorService: VibratorService,
) : ScreenModel {
    /**
     * One-shot actions (navigation, share link, restart) leave the model only through send on this
     * sender, never through state.
     */
    val effects = EventSender(screenModelScope)

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    private val hallState: MutableStateFlow<Hall?> = MutableStateFlow(value = null)
    /**
     * This is the only source of sector rows. deleteSectorConfirmed never edits state, so a
     * deleted row disappears only when this flow emits again.
     */
    private val sectorsFlow = sectorsRepository.observeSectorsWithDetails(hallId = hallId)

    private val isDownloadingHall: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    // True when this hall is not the user's selected hall
    private val hallChangedFlow: Flow<Boolean> = userPreferencesRepository.getSelectedHallIdFlow().map { hallId ->
        hallId == null || hallId != this.hallId
    }
    /**
     * Set once by loadModeratorStatus from the hall-level check alone, and shown as
     * moderationButtonVisible.
     */
    private val isHallModerator = MutableStateFlow(value = false)
    /**
     * Read once at construction and never written afterwards. It becomes addSectorEnabled, so an
     * admin change takes effect only when a new model is built.
     */
    private val localProfile = MutableStateFlow(localProfileRepository.isAdmin())
    private val showNoPhotosDialog: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    /**
     * Its state is slot 6 of the combine below. Its confirm step is wired to
     * deleteSectorConfirmed.
     */
    private val deleteSectorDialog = ConfirmViewModel(
        viewModelScope = screenModelScope,
        onConfirm = ::deleteSectorConfirmed,
        confirmationEnabled = true,
        vibratorService = vibratorService
    )
    /**
     * Set by loadCanModerate. It is true for hall moderators or app admins and widens
     * deleteButtonEnabled for every row.
     */
    private val canModerate = MutableStateFlow(value = false)
    /**
     * This flow is false while the hall is not loaded or no user is logged in. It re-evaluates
     * only when hallState changes, not when the login changes.
     */
    private val isSelectedHallFlow = hallState.map {
        userPreferencesRepository.getLoggedUserId() != null && it?.userId == userPreferencesRepository.getLoggedUserId()
    }
    /**
     * Its state is slot 9 of the combine. Its payload is the DownloadingSizeDialogState that
     * estimateDownloadSize builds and downloadPhotosConfirmed updates.
     */
    private val downloadHallDialog = ConfirmViewModel(
        viewModelScope = screenModelScope,
        onConfirm = ::downloadPhotosConfirmed,
        confirmationEnabled = true,
        vibratorService = vibratorService
    )

    /**
     * The array version of combine loses types, so each value is read back by its index in this
     * arrayOf. Reordering or inserting a flow shifts every cast below. No state is produced until
     * every source has emitted once, including sectorsFlow, hallChangedFlow and
     * isSelectedHallFlow; until then subscribers see the default HallState. With WhileSubscribed
     * the upstream runs only while the UI collects.
     */
    val state: StateFlow<HallState> = combine(
        flows = arrayOf(
            loadingState,
            hallState,
            sectorsFlow,
            isDownloadingHall,
            hallChangedFlow,
            isHallModerator,
            deleteSectorDialog.state,
            localProfile,
            showNoPhotosDialog,
            downloadHallDialog.state,
            canModerate,
            isSelectedHallFlow,
        ),
    ) { array ->
        val sectors = array[2] as List<SectorWithDetails>
        val canModerate = array[10] as Boolean
        // Delete is enabled for an admin only on a sector with no tops, or for anyone who
        // canModerate. For example, an admin with topsCount 3 gets false, topsCount 0 gives true,
        // and canModerate gives true either way. Missing details count as 0.
        val sectorsState = sectors.map { sectorWithDetails ->
            val details = sectorWithDetails.details
            val sector = sectorWithDetails.sector
            SectorRowState(
                sectorId = sector.id,
                name = sector.name,
                routesCount = details?.topsCount ?: 0,
                editButtonEnabled = localProfileRepository.isAdmin(),
                deleteButtonEnabled = (localProfileRepository.isAdmin() && (details?.topsCount ?: 0) == 0)
                    || canModerate,
            )
        }
        HallState(
            loading = array[0] as Boolean,
            hall = array[1] as Hall?,
            sectorRowStates = sectorsState,
            showEstimatingDownloadingSize = array[3] as Boolean,
            setHomeHallButtonVisible = array[4] as Boolean,
            moderationButtonVisible = array[5] as Boolean,
            deleteSectorDialogState = array[6] as ConfirmViewModel.State<Sector>,
            addSectorEnabled = array[7] as Boolean,
            showDialogNoPhotosToDownload = array[8] as Boolean,
            downloadHallDialogState = array[9] as ConfirmViewModel.State<DownloadingSizeDialogState>,
            editHallButtonVisible = array[11] as Boolean,
        )
    }.stateIn(
        scope = screenModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = HallState()
    )

    /**
     * All three loads run concurrently in screenModelScope, and each writes its own flow. Their
     * completion order does not matter.
     */
    init {
        loadHall()
        loadModeratorStatus()
        loadCanModerate()
    }

    private fun openModerationCenter() {
        effects.send(HallEffect.GotoModerationCenter(hallId = hallId))
    }

    private fun hideNoPhotosDialog() {
        showNoPhotosDialog.value = false
    }

    private fun reloadHall() {
        loadHall()
    }

    private fun selectSector(sectorId: Int) {
        userPreferencesRepository.setSelectedSectorId(sectorId = sectorId)
        errorReporter.log(message = "Select sector id=$sectorId")
        effects.send(HallEffect.OpenSector(sectorId = sectorId))
    }

    private fun requestDeleteSector(sectorId: Int) {
        screenModelScope.launch {
            // If the sector is not in the local database, no dialog opens and the click is
            // silently dropped.
            val sector = db.sectorDao().getSectorById(id = sectorId) ?: return@launch
            deleteSectorDialog.resetWith(payload = sector)
        }
    }

    private fun createSectorClicked(sectorId: Int) {
        errorReporter.log(message = "Click create sector")
        effects.send(HallEffect.OpenSectorEditor(sectorId = sectorId, hallId = hallId))
    }

    /**
     * The loading flag is cleared whether or not the sync succeeded. On failure hallState keeps
     * its previous value, which is null before any success.
     */
    private fun loadHall() {
        screenModelScope.launch {
            loadingState.value = true
            val result = hallInteractor.syncNetwork(hallId = hallId)
            if (result.isSuccess) {
                hallState.value = db.hallDao().getHall(hallId = hallId)
            }
            loadingState.value = false
        }
    }

    private fun loadModeratorStatus() {
        screenModelScope.launch {
            isHallModerator.value =
                loggedUserIsModeratorOfHallUseCase.canAccessHall(hallId = hallId)
        }
    }

    /**
     * A hall moderator short-circuits to true. Otherwise the result comes from the app-wide admin
     * check.
     */
    private fun loadCanModerate() {
        screenModelScope.launch {
            if (loggedUserIsModeratorOfHallUseCase.canAccessHall(hallId = hallId)) {
                canModerate.value = true
            } else {
                canModerate.value = loggedUserIsAppModeratorUseCase.isLocalUserAdmin()
            }
        }
    }

    private suspend fun deleteSectorConfirmed(sector: Sector) {
        sectorInteractor.deleteSector(sector = sector)
    }

    private fun openEditHall() {
        effects.send(HallEffect.OpenHallEditor(hallId = hallId))
    }

    private val downloadJob = SingleJobHolder(scope = screenModelScope)
    /**
     * If the job is cancelled while suspended in loadStats, the reset at the end of that job never
     * runs. This method therefore clears the flag itself.
     */
    private fun cancelHallDownload() {
        downloadJob.cancel()
        isDownloadingHall.value = false
    }

    /**
     * A failed estimate opens no dialog and only clears the busy flag. A count of 0 shows the
     * no-photos dialog instead of the confirm dialog, so a zero filesCount never reaches the
     * progress division.
     */
    private fun estimateDownloadSize() {
        downloadJob.launch {
            isDownloadingHall.value = true
            val result = estimateDownloadHallSizeUseCase.loadStats(hallId = hallId)
            if (result.isSuccess) {
                // The cast depends on isSuccess being true only for Result.Success.
                val stats = (result as Result.Success).value
                if (stats.filesCount == 0) {
                    showNoPhotosDialog.value = true
                } else {
                    downloadHallDialog.resetWith(
                        payload = DownloadingSizeDialogState(
                            filesCount = stats.filesCount, averageSizeMb = stats.averageSizeMb
                        )
                    )
                }
            }
            isDownloadingHall.value = false
        }
    }

    private fun openHallPreview() {
        // The return inside the argument leaves the function without sending anything while the
        // hall is not loaded yet.
        effects.send(HallEffect.OpenHallPreview(hall = hallState.value ?: return))
    }

    /**
     * This first resets progress to 0 so the dialog shows a bar at once. Each progress value then
     * replaces the payload, keeping filesCount and averageSizeMb from the estimate. The function
     * suspends until the photo flow completes.
     */
    private suspend fun downloadPhotosConfirmed(dialogState: DownloadingSizeDialogState) {
        downloadHallDialog.payloadFlow.value = dialogState.copy(downloadedFiles = 0)
        downloadHallPhotosUseCase.observePhotos(hallId).collect { progress ->
            downloadHallDialog.payloadFlow.value = dialogState.copy(downloadedFiles = progress.downloadedPhotos)
        }
    }

    /**
     * The when is this function's value, so it must be exhaustive. Adding a HallIntent subtype
     * fails to compile until it gets a branch here.
     */
    fun handleIntent(intent: HallIntent) = when (intent) {
        // The session is reset to this hall before the restart effect is sent, so the restarted
        // screen sees the new default.
        HallIntent.SetDefaultHallClicked -> {
            setDefaultHallUseCase.resetSession(hallId)
            effects.send(HallEffect.RestartActivity)
        }

        HallIntent.ShareLinkClicked -> {
            effects.send(HallEffect.ShareLink(url = deeplinkGenerator.gymUrl(hallId)))
        }

        HallIntent.CreateSectorClicked -> openEditHall()
        HallIntent.EditHallClicked -> openHallPreview()
        HallIntent.ModerationClicked -> openModerationCenter()
        is HallIntent.SectorClicked -> selectSector(sectorId = intent.sectorId)
        is HallIntent.SectorDeleteClicked -> requestDeleteSector(sectorId = intent.sectorId)
        is HallIntent.SectorEditClicked -> createSectorClicked(sectorId = intent.sectorId)
        HallIntent.BinClicked -> effects.send(HallEffect.OpenBin(hallId = hallId))
        HallIntent.AboutGymClicked -> effects.send(HallEffect.ShowAboutGym(hall = hallId))
        HallIntent.DownloadHallContentClicked -> estimateDownloadSize()
        HallIntent.DownloadHallContentCancelled -> cancelHallDownload()
        HallIntent.NoPhotosToDownloadDismissed -> hideNoPhotosDialog()

        is HallIntent.DeleteSectorIntentResult -> deleteSectorDialog.onIntent(intent.result)
        is HallIntent.DownloadHallIntentResult -> downloadHallDialog.onIntent(intent.result)
        HallIntent.Refreshed -> reloadHall()
    }

    /**
     * The factory takes only the hall id; every other constructor argument has to come from
     * whatever implements it.
     */
    interface HallViewModelFactory {
        fun create(hallId: Int): HallViewModel
    }

    data class HallState(
        val loading: Boolean = false,
        val hall: Hall? = null,
        val sectorRowStates: List<SectorRowState> = emptyList(),
        val showEstimatingDownloadingSize: Boolean = false,
        val setHomeHallButtonVisible: Boolean = false,
        val moderationButtonVisible: Boolean = false,
        val deleteSectorDialogState: ConfirmViewModel.State<Sector> = ConfirmViewModel.State(),
        val addSectorEnabled: Boolean = false,
        val showDialogNoPhotosToDownload: Boolean = false,
        val downloadHallDialogState: ConfirmViewModel.State<DownloadingSizeDialogState> = ConfirmViewModel.State(),
        val editHallButtonVisible: Boolean = false
    )

    sealed interface HallEffect {
        class ShowAboutGym(val hall: Int) : HallEffect

        class OpenSector(val sectorId: Int) : HallEffect
        class OpenSectorEditor(val sectorId: Int, val hallId: Int) : HallEffect

        class OpenHallEditor(val hallId: Int) : HallEffect
        class OpenHallPreview(val hall: Hall) : HallEffect

        data class GotoModerationCenter(val hallId: Int) : HallEffect

        data object RestartActivity : HallEffect
        data class ShareLink(val url: String) : HallEffect

        class OpenBin(val hallId: Int) : HallEffect
    }

    sealed interface HallIntent {
        data class SectorClicked(val sectorId: Int) : HallIntent
        data class SectorEditClicked(val sectorId: Int) : HallIntent
        data class SectorDeleteClicked(val sectorId: Int) : HallIntent
        data class DeleteSectorIntentResult(val result: ConfirmViewModel.ConfirmIntent) : HallIntent
        data class DownloadHallIntentResult(val result: ConfirmViewModel.ConfirmIntent) : HallIntent
        data object Refreshed : HallIntent
        data object CreateSectorClicked : HallIntent
        data object EditHallClicked : HallIntent
        data object ShareLinkClicked : HallIntent
        data object SetDefaultHallClicked : HallIntent
        data object ModerationClicked : HallIntent
        data object BinClicked : HallIntent
        data object AboutGymClicked : HallIntent
        data object DownloadHallContentClicked : HallIntent
        data object DownloadHallContentCancelled : HallIntent
        data object NoPhotosToDownloadDismissed : HallIntent
    }

    /**
     * downloadedFiles stays null until a download is confirmed.
     */
    data class DownloadingSizeDialogState(
        val filesCount: Int,
        val averageSizeMb: Int,
        val downloadedFiles: Int? = null
    ) {
        /**
         * Null downloadedFiles counts as 0. For example, 10 of 40 files gives 0.25.
         */
        val progress: Float get() = (downloadedFiles ?: 0) / filesCount.toFloat()
    }
}
