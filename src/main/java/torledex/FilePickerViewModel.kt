/*
 * Drives a file-picker screen that browses folders under external storage and lets the user pick
 * up to ten files. The current directory and the ordered set of chosen absolute paths live in
 * state flows. The listing, the selection numbers and the back-button flag are derived from them
 * and merged into one eagerly shared UI state. User actions enter through handleIntent, while
 * one-off requests go out through the event sender. Each directory change is saved to preferences,
 * and the saved directory is reopened on creation if it still exists.
 */
package torledex

import android.net.Uri
import android.os.Environment
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import preferences.UserPreferencesRepository
import app.vibration.VibratorService
import java.io.File
import torledex.File as SelectedFile

class FilePickerViewModel(
    private val vibratorService: VibratorService,
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {

    val events = EventSender(coroutineScope = viewModelScope)
    private val externalRoot = Environment.getExternalStorageDirectory()

    /**
     * Null when the saved path is missing, which gives an empty listing until a granted permission
     * falls back to the external storage root.
     */
    private val currentDir = MutableStateFlow<File?>(userPreferencesRepository.getFilePickerRoot().let(::File).takeIf(File::exists))
    /**
     * Insertion order records the order of selection. Each update builds a new set, and because a
     * state flow compares by equals, an update that leaves the contents unchanged emits nothing.
     */
    private val selectedPaths = MutableStateFlow(LinkedHashSet<String>())
    private val permissionNeeded = MutableStateFlow(false)

    /**
     * Hidden at the storage root and when no directory is open.
     */
    private val canNavigateUp = currentDir.map { it != null && it != externalRoot }
    /**
     * A null result from listFiles (unreadable or not a directory) becomes an empty list. Entries
     * are sorted newest first.
     */
    private val directoryEntries = currentDir.map { dir -> dir?.listFiles().orEmpty().sortedByDescending { it.lastModified() } }
    private val entriesWithSelection = combine(directoryEntries, selectedPaths) { files, selected ->
        val dirs = mutableListOf<DirectoryEntry>()
        val selectableFiles = mutableListOf<SelectedFile>()
        for (file in files) {
            if (file.isFile) {
                // indexOf follows insertion order, so the third path chosen gets index 2 and is
                // shown as 3. Files not chosen get -1 and therefore null.
                val index = selected.indexOf(file.absolutePath)
                // Selected files carry their 1-based selection order
                selectableFiles += SelectedFile(
                    name = file.name,
                    uri = file.toUri(),
                    selectedIndex = if (index >= 0) index + 1 else null,
                )
            } else {
                dirs += DirectoryEntry(file.name)
            }
        }
        dirs to selectableFiles
    }

    /**
     * Combines selectedPaths directly so the count includes selections made in other directories,
     * while files only marks the ones in the current listing.
     */
    val uiState: StateFlow<State> =
        combine(entriesWithSelection, permissionNeeded, selectedPaths, canNavigateUp) { entriesState, permissionRequired, selected, backButton ->
            State(
                showNeedPermissions = permissionRequired,
                dirs = entriesState.first,
                files = entriesState.second,
                selectedFilesCount = selected.size,
                backButtonVisible = backButton
            )
        }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = State())

    init {
        // Asked once at creation. The answer comes back as a PermissionRequested intent.
        events.send(Effect.RequestStoragePermission)
        // Also runs for the initial value and writes null when no directory is open.
        currentDir.onEach { dir -> userPreferencesRepository.setFilePickerRoot(dir?.absolutePath) }.launchIn(viewModelScope)
    }

    fun handleIntent(intent: Intent2) = when (intent) {
        is Intent2.PermissionRequested -> onPermissionResult(intent.granted)
        is Intent2.FileSelected -> selectFile(intent.filename)
        is Intent2.FileUnselected -> deselectFile(intent.filename)
        is Intent2.DirClicked -> openDirectory(intent.dirname)
        Intent2.DirBackClicked -> navigateUp()
        Intent2.OpenPermissionSettingsClicked -> openPermissionSettings()
        Intent2.DoneClicked -> submitResult()
    }

    private fun navigateUp() {
        val currentDirectory = currentDir.value ?: return
        // Keeps the user from climbing above the external storage root.
        if (currentDirectory == externalRoot) return
        val parent = currentDirectory.parentFile ?: return
        currentDir.value = parent
    }

    private fun openDirectory(dirname: String) {
        // Does nothing without a current directory. The name must resolve to an existing
        // directory, or setCurrentDirectory throws.
        setCurrentDirectory(File(currentDir.value ?: return, dirname))
    }

    private fun submitResult() {
        // Preserves the order in which files were selected.
        val uris = selectedPaths.value.map(Uri::parse)
        events.send(Effect.SetResultAndCloseScreen(uris))
    }

    private fun selectFile(filename: String) {
        check(filename.isNotBlank())
        // Checked first, so at ten selections even re-selecting an already chosen file only
        // vibrates.
        if (selectedPaths.value.size >= MAX_SELECTED_FILES) {
            vibratorService.vibrate()
            return
        }
        val dir = currentDir.value ?: return
        val file = File(dir, filename)
        // Throws IllegalStateException for a missing entry or one that is not a regular file.
        check(file.exists())
        check(file.isFile)
        selectedPaths.update { selected -> LinkedHashSet(selected + file.absolutePath) }
    }

    private fun deselectFile(filename: String) {
        val dir = currentDir.value ?: return
        val file = File(dir, filename)
        // No existence check, so the path of a file deleted since selection can still be removed.
        selectedPaths.update { selected -> LinkedHashSet(selected - file.absolutePath) }
    }

    private fun setCurrentDirectory(file: File) {
        check(file.exists()) { "File not exists" }
        check(file.isDirectory) { "File is not directory" }
        currentDir.value = file
    }

    private fun openPermissionSettings() {
        events.send(Effect.OpenPermissionSettings)
    }

    private fun onPermissionResult(granted: Boolean) {
        permissionNeeded.value = !granted
        // Re-checks the current directory through setCurrentDirectory, or opens the external root
        // when none is set.
        if (granted) setCurrentDirectory(currentDir.value ?: externalRoot)
    }

    data class State(
        val showNeedPermissions: Boolean = false,
        val dirs: List<DirectoryEntry> = emptyList(),
        val files: List<SelectedFile> = emptyList(),
        val selectedFilesCount: Int = 0,
        val backButtonVisible: Boolean = false,
    )

    sealed class Effect {
        data object RequestStoragePermission : Effect()
        data object OpenPermissionSettings : Effect()
        data class SetResultAndCloseScreen(val uris: List<Uri>) : Effect()
    }

    sealed interface Intent2 {
        data class PermissionRequested(val granted: Boolean) : Intent2
        data object DirBackClicked : Intent2
        data class DirClicked(val dirname: String) : Intent2
        data class FileSelected(val filename: String) : Intent2
        data class FileUnselected(val filename: String) : Intent2
        data object OpenPermissionSettingsClicked : Intent2
        data object DoneClicked : Intent2
    }

    private companion object {
        /**
         * Cap on how many paths selectedPaths may hold.
         */
        private const val MAX_SELECTED_FILES = 10
    }
}
