/*
 * Holds the screen state for creating or editing a top from photos: a title, a sector chosen from
 * the selected hall, a count stored as the grade, and an ordered photo list. On creation it
 * resolves a TopSource from RouteArgs: a published top, a stored ValreRa draft, or nothing. It
 * then fills the flows for sectors, title, count and photos from that source. Photo edits only
 * change in-memory state until submitTop runs. submitTop writes a ValreRa row with DraftPhoto rows
 * through the SyncRepository and, for new or published tops not marked as draft, uploads it and
 * reports the outcome through events.
 */
package app.createtop

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.migration.SyncRepository
import app.session.RussianNameGenerator
import auth2.ImageFileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import models.entities.DraftPhoto
import models.entities.ValreRa
import models.entities.Sector
import models.entities.Top
import ru.welbezo.database.AppDatabase
import telemetry.ErrorReporter
import tk.welbezo.R
import app.di2.TextUtils
import app.migration.SectorRepository
import preferences.UserPreferencesRepository

class RoutePhotosViewModel(
    private val arg: RouteArgs,
    private val context: Context,
    private val db: AppDatabase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sectorRepository: SectorRepository,
    private val draftInteractor: SyncRepository,
    private val errorReporter: ErrorReporter,
    private val getRandomTopNameUseCase: RussianNameGenerator,
) : ViewModel() {

    /**
     * Set by selectPhoto and read by replaceSelectedPhoto; replaceSelectedPhoto does nothing while
     * this is null.
     */
    private var selectedPhotoIndex: Int? = null

    // Id of the draft created for a new or published top, reused on repeated submits
    private var createdDraftId: Long? = null

    /**
     * One-off UI signals, the UiEvent subclasses, sent from both validation and submission paths.
     */
    val events = EventSender(viewModelScope)

    /**
     * Sectors of the currently selected hall, loaded once by refreshTops; selectValreRa indexes
     * into this list.
     */
    private val _draftTops = MutableStateFlow<List<Sector>>(emptyList())
    val draftTops = _draftTops.asStateFlow()

    private val _selectedValreRa = MutableStateFlow<Sector?>(null)
    val selectedValreRa = _selectedValreRa.asStateFlow()

    private val _topTitle = MutableStateFlow("")
    val topTitle = _topTitle.asStateFlow()

    /**
     * Starts at 10 for a new top and is overwritten from the stored grade when editing; saved as
     * the grade field.
     */
    private val _photoCount = MutableStateFlow(10)
    val photoCount = _photoCount.asStateFlow()

    private val _photos = MutableStateFlow<List<PhotoState>>(emptyList())
    val photos = _photos.asStateFlow()

    private val _isDraft = MutableStateFlow(false)
    val isDraft = _isDraft.asStateFlow()

    private val _isPublished = MutableStateFlow(false)
    val isPublished = _isPublished.asStateFlow()

    private val _hasTop = MutableStateFlow(false)
    val hasTop = _hasTop.asStateFlow()

    private val _isSending = MutableStateFlow(false)
    val isSending = _isSending.asStateFlow()

    /**
     * The steps run in order after one fetchTopSource call, so every later step sees the same
     * source.
     */
    init {
        viewModelScope.launch {
            val topSource = fetchTopSource()
            _hasTop.value = topSource.isSelected

            // isDraft is true only when an existing draft was opened; isPublished is its negation,
            // so it is also true for a brand-new top.
            _isDraft.value = topSource is TopSource.ValreRa
            _isPublished.value = _isDraft.value.not()

            refreshTops(topSource)
            updateTopTitle(topSource)
            updatePhotoCount(topSource)
            refreshPhotos(topSource)
        }
    }

    /**
     * Runs on the IO dispatcher; each picked Uri is copied to a private file and the file Uri is
     * appended, keeping the order of the input list.
     */
    fun onUrisSelected(uris: List<Uri>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Copies the picked images into the app's files directory
            uris.mapNotNull { uri ->
                val newFile = File(context.filesDir, "last_edit_image_${ImageFileUtils.generateId(16)}.jpg")

                // A Uri without a scheme is read as a plain path, "content" Uris go through the
                // ContentResolver, and any other scheme throws.
                val input = when (uri.scheme) {
                    null -> FileInputStream(File(uri.path!!))

                    "content" -> try {
                        context.contentResolver.openInputStream(uri)
                    } catch (e: FileNotFoundException) {
                        errorReporter.recordException(e)
                        // A missing content item is recorded and skipped instead of failing the
                        // whole batch.
                        null
                    }

                    else -> error("Unsupported scheme: ${uri.scheme}")
                } ?: return@mapNotNull null

                // Both streams are closed by use even if the copy throws.
                input.use {
                    FileOutputStream(newFile).use { output ->
                        input.copyTo(output)
                    }
                }
                Uri.fromFile(newFile)
            }.forEach {
                // MutableStateFlow.update applies its change atomically, so appending from this IO
                // coroutine is allowed.
                addPhotoUri(it)
            }
        }
    }

    fun setIsDraft(isDraft: Boolean) {
        _isDraft.value = isDraft
    }

    fun onTopTitleChanged(newTopTitle: String) {
        _topTitle.value = newTopTitle
    }

    /**
     * Replaces any typed title with a generated name passed through TextUtils.capitalize.
     */
    fun useRandomTopName() {
        val randomName = getRandomTopNameUseCase.generateName()
        val capitalizedName = TextUtils.capitalize(randomName)
        _topTitle.value = capitalizedName
    }

    /**
     * Validation order is title, then photos, then sector; with no sector selected it returns
     * without any message.
     */
    fun submitTop() {
        val topTitle = topTitle.value
        if (topTitle.isBlank()) {
            events.send(UiEvent.ShowMessage(context.getString(R.string.fill_route_name)))
            return
        }

        if (_photos.value.isEmpty()) {
            events.send(UiEvent.ShowMessage(context.getString(R.string.make_photo_with_holders)))
            return
        }

        val sector = selectedValreRa.value ?: return
        val sectorId = sector.id
        viewModelScope.launch(Dispatchers.Main) {
            // The source is fetched again rather than cached, so it reflects the current database
            // rows.
            when (val topSource = fetchTopSource()) {
                is TopSource.NoTop -> {
                    // createdDraftId makes repeated submits reuse one draft id instead of creating
                    // a new draft row each time.
                    val draftId = createdDraftId ?: draftInteractor.createDraftRoute().also { createdDraftId = it }
                    val newDraft = ValreRa(
                        draftId,
                        null,
                        sectorId.toLong(),
                        photoCount.value,
                        topTitle,
                        Clock.System.now(),
                    )
                    // Photos are saved before any upload so the uploaded draft carries the current
                    // list.
                    draftInteractor.saveRouteWithPhotos(newDraft, toPhotoEntities(newDraft.id))
                    if (!_isDraft.value) {
                        submitDraft(newDraft.id)
                    } else {
                        events.send(UiEvent.ShowMessage(context.getString(R.string.route_postponed)))
                        events.send(UiEvent.Idle)
                    }
                }

                is TopSource.PublishedTop -> {
                    // Same as a new top, except the draft keeps the published top id in its second
                    // field.
                    val draftId = createdDraftId ?: draftInteractor.createDraftRoute().also { createdDraftId = it }
                    val newDraft = ValreRa(
                        draftId,
                        topSource.published.id.toLong(),
                        sectorId.toLong(),
                        photoCount.value,
                        topTitle,
                        Clock.System.now(),
                    )
                    draftInteractor.saveRouteWithPhotos(newDraft, toPhotoEntities(newDraft.id))
                    if (!_isDraft.value) {
                        submitDraft(newDraft.id)
                    } else {
                        events.send(UiEvent.ShowMessage(context.getString(R.string.route_postponed)))
                        events.send(UiEvent.Idle)
                    }
                }

                is TopSource.ValreRa -> {
                    // Editing an existing draft keeps its id and other fields, only replacing
                    // sector, grade and title; it is never uploaded from here.
                    val updatedDraft = topSource.draft.copy(
                        sectorId = sectorId.toLong(),
                        grade = photoCount.value,
                        title = topTitle,
                    )
                    draftInteractor.saveRouteWithPhotos(updatedDraft, toPhotoEntities(updatedDraft.id))
                    events.send(UiEvent.ShowMessage(context.getString(R.string.postponed_route_changed)))
                    events.send(UiEvent.Idle)
                }
            }
        }
    }

    fun onUriSelected(uri: Uri) {
        addPhotoUri(uri)
    }

    /**
     * An index outside the list matches nothing, so the list is left unchanged.
     */
    fun removePhoto(index: Int) {
        _photos.update { list ->
            list.filterIndexed { i, _ -> i != index }
        }
    }

    fun replaceSelectedPhoto(newImageUri: Uri) {
        val indexOfPhotoToChange = selectedPhotoIndex ?: return

        _photos.update { list ->
            list.mapIndexed { i, photo ->
                if (i == indexOfPhotoToChange) photo.copy(url = newImageUri.toString()) else photo
            }
        }
    }

    /**
     * Swaps the photo with its successor; index must leave room for one after it, e.g. with 3
     * photos only 0 or 1 pass, and 2 throws IllegalStateException.
     */
    fun movePhotoDown(index: Int) = _photos.update {
        val list = it.toMutableList()
        check(index in 0 until list.size - 1)

        val currentPhoto = list[index]
        list[index] = list[index + 1]
        list[index + 1] = currentPhoto
        list
    }

    /**
     * Swaps the photo with its predecessor; index 0 fails the check.
     */
    fun movePhotoUp(index: Int) = _photos.update {
        val list = it.toMutableList()
        check(index > 0 && list.size > 1)
        val currentPhoto = list[index]
        list[index] = list[index - 1]
        list[index - 1] = currentPhoto
        list
    }

    fun setPhotoCount(count: Int) {
        _photoCount.value = count
    }

    fun selectValreRa(index: Int) {
        // Throws if index is outside draftTops.
        _selectedValreRa.value = _draftTops.value[index]
    }

    /**
     * Order is the list position, so three photos get orders 0, 1 and 2 and moves made on the
     * screen are kept.
     */
    private fun toPhotoEntities(topId: Long) = photos.value.mapIndexed { index, url ->
        DraftPhoto(
            id = 0L,
            topId = topId,
            order = index,
            url = url.url,
            description = url.description,
        )
    }

    /**
     * A new top keeps the current value, which starts at 10.
     */
    private fun updatePhotoCount(topSource: TopSource) {
        when (topSource) {
            is TopSource.NoTop -> Unit
            is TopSource.ValreRa -> _photoCount.value = topSource.draft.grade
            is TopSource.PublishedTop -> _photoCount.value = topSource.published.grade
        }
    }

    /**
     * For NoTop the early return leaves the photo list as it is; stored null descriptions become
     * empty strings.
     */
    private suspend fun refreshPhotos(topSource: TopSource) {
        _photos.value = when (topSource) {
            is TopSource.NoTop -> return
            is TopSource.ValreRa -> withContext(Dispatchers.IO) {
                db.draftPhotoDao().listByTopId(topSource.draft.id)
            }.map {
                PhotoState(it.url, it.description ?: "")
            }

            is TopSource.PublishedTop -> withContext(Dispatchers.IO) {
                db.photoDao().getPhotosByTopId(topSource.published.id)
            }.map {
                PhotoState(it.url, it.description ?: "")
            }
        }
    }

    /**
     * Requires a selected hall id, since !! throws otherwise; the NoTop branch also requires a
     * selected sector id.
     */
    private suspend fun refreshTops(topSource: TopSource) {
        val tops = db.sectorDao().getSectorsByType(userPreferencesRepository.getSelectedHallId2()!!)
        _draftTops.value = tops
        // Prefers the sector stored with the source, falls back to the first sector of the hall,
        // and is null only when the hall has none.
        _selectedValreRa.value = when (topSource) {
            is TopSource.ValreRa -> tops.find { it.id == topSource.draft.sectorId.toInt() } ?: tops.firstOrNull()
            is TopSource.NoTop -> tops.find { it.id == userPreferencesRepository.getSelectedSectorId2()!! } ?: tops.firstOrNull()
            is TopSource.PublishedTop -> tops.find { it.id == topSource.published.sectorId } ?: tops.firstOrNull()
        }
    }

    private fun updateTopTitle(topSource: TopSource) {
        when (topSource) {
            is TopSource.NoTop -> Unit
            is TopSource.ValreRa -> _topTitle.value = topSource.draft.title
            is TopSource.PublishedTop -> _topTitle.value = topSource.published.title
        }
    }

    /**
     * topId wins if both ids are set; the stored row must exist, since !! throws otherwise.
     */
    private suspend fun fetchTopSource(): TopSource {
        return when {
            arg.topId != null -> {
                withContext(Dispatchers.IO) {
                    db.topDao().fetchById(arg.topId)!!
                }.let(TopSource::PublishedTop)
            }

            arg.draftId != null -> {
                withContext(Dispatchers.IO) {
                    db.valreRaDao().getById(arg.draftId.toLong())!!
                }.let(TopSource::ValreRa)
            }

            else -> {
                TopSource.NoTop
            }
        }
    }


    /**
     * The private constructor with these factories sets at most one of the two ids.
     */
    class RouteArgs private constructor(
        val topId: Int? = null,
        val draftId: Int? = null
    ) : Serializable {
        companion object {
            fun forDraft(draftId: Int) = RouteArgs(draftId = draftId)

            fun forTop(topId: Int) = RouteArgs(topId = topId)

            fun forNewTop() = RouteArgs()

            /** Reads the keys that CreateTopScreenFragment's factories and toBundle write. */
            fun fromBundle(bundle: Bundle): RouteArgs = when (bundle.getInt("intent_mode")) {
                // getInt yields 0 for a missing key, so a bundle without intent_mode, or with mode
                // 1, maps to a new top.
                2 -> forTop(bundle.getInt("edit_top"))
                4 -> forDraft(bundle.getInt("draft_top_id"))
                else -> forNewTop()
            }
        }

        /**
         * Writes the same keys and modes that fromBundle reads, so the two round-trip: 2 for a
         * top, 4 for a draft, 1 otherwise.
         */
        fun toBundle(): Bundle = when {
            topId != null -> bundleOf("intent_mode" to 2, "edit_top" to topId)
            draftId != null -> bundleOf("intent_mode" to 4, "draft_top_id" to draftId)
            else -> bundleOf("intent_mode" to 1)
        }
    }

    data class PhotoState(
        val url: String,
        val description: String,
    )

    sealed interface RouteIntent {
        data class PhotoDescriptionChanged(
            val photoUrl: String,
            val newDescription: String,
        ) : RouteIntent
    }

    sealed class UiEvent {
        class ShowPhoto(val uri: Uri) : UiEvent()
        class ShowMessage(val text: String) : UiEvent()
        object Idle : UiEvent()
    }

    /**
     * Matches by url, so every photo sharing that url gets the new description.
     */
    private fun updatePhotoDescription(change: RouteIntent.PhotoDescriptionChanged) {
        _photos.update { list -> list.map { photoState ->
            if (photoState.url == change.photoUrl) {
                photoState.copy(description = change.newDescription)
            } else {
                photoState
            }
        } }
    }

    fun onIntent(intent: RouteIntent) = when (intent) {
        is RouteIntent.PhotoDescriptionChanged -> updatePhotoDescription(intent)
    }

    fun selectPhoto(index: Int) {
        // Throws on an invalid index before any event is sent or the index is stored.
        val photoUri = _photos.value[index].url.toUri()
        events.send(UiEvent.ShowPhoto(photoUri))
        selectedPhotoIndex = index
    }

    /**
     * With isDraft set, this only repeats the postponed message; otherwise it uploads and shows
     * the published message only when the result is non-null and successful.
     */
    private suspend fun submitDraft(draftId: Long) {
        if (_isDraft.value) {
            events.send(UiEvent.ShowMessage(context.getString(R.string.route_postponed)))
            events.send(UiEvent.Idle)
            return
        }

        _isSending.value = true
        val result = draftInteractor.uploadRouteOrNull(draftId)
        if (result?.isSuccess == true) {
            _isSending.value = false

            events.send(UiEvent.ShowMessage(context.getString(R.string.route_sent_to_publishing)))
            events.send(UiEvent.Idle)
        }
        // Reached on every upload outcome, so the sending flag is cleared even when the result is
        // null or failed, with no message sent then.
        _isSending.value = false
    }

    private fun addPhotoUri(uri: Uri) {
        _photos.update { it + PhotoState(uri.toString(), "") }
    }

    sealed class TopSource {
        /**
         * True for both loaded kinds and false only for NoTop; it backs hasTop.
         */
        abstract val isSelected: Boolean

        class ValreRa(val draft: models.entities.ValreRa) : TopSource() {
            override val isSelected = true
        }

        class PublishedTop(val published: Top) : TopSource() {
            override val isSelected = true
        }

        object NoTop : TopSource() {
            override val isSelected = false
        }
    }
}

/**
 * Shortcut for RouteArgs.fromBundle.
 */
fun Bundle.toRouteArgs(): RoutePhotosViewModel.RouteArgs = RoutePhotosViewModel.RouteArgs.fromBundle(this)
