/*
 * Picks the storage permission to request and draws the file picker from one State snapshot,
 * turning each tap it wires up into an Intent2 passed to dispatch. The Scaffold shows either the
 * permission prompt or the list, depending on showNeedPermissions. The list's rows all come from
 * EntryRow, which draws directories and files alike and differs only in boldness and in whether a
 * selection number appears. The floating add button exists only while selectedFilesCount is above
 * zero.
 */
package torledex

import android.Manifest
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tk.welbezo.R

/**
 * The storage permission the picker asks for: images-only from Android 13, else read access to
 * external storage.
 */
fun getPermissionName(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Chosen by the SDK level of the device the app runs on, so one build asks for different
        // permissions on different devices.
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

/**
 * The file picker's view: the current directory's subdirectories, then its files with their
 * selection numbers; a button to go up; the add button once a file is selected. Without the
 * permission it shows a request to open the settings instead.
 */
@Composable
fun PhotoGalleryScreenStateless(
    state: FilePickerViewModel.State,
    dispatch: (FilePickerViewModel.Intent2) -> Unit,
) {
    // No state lives here: every branch reads state and every wired tap goes through dispatch, so
    // drawing a new State is all an update needs.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.file_picker_title)) },
                navigationIcon = ComposableSingletons.backNavigationIcon,
            )
        },
        floatingActionButton = {
            if (state.selectedFilesCount > 0) {
                // Shown only with at least one selected file, so this button never sends
                // DoneClicked with an empty selection.
                FloatingActionButton(
                    onClick = { dispatch(FilePickerViewModel.Intent2.DoneClicked) },
                    content = ComposableSingletons.addIcon,
                )
            }
        },
    ) { paddingValues ->
        if (state.showNeedPermissions) {
            // Replaces the whole list, so no directory or file row is drawn while the permission
            // is missing.
            Column(
                modifier = Modifier.padding(paddingValues).fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.file_picker_permission_needed))
                // Only sends the intent; opening the settings is left to whoever handles
                // OpenPermissionSettingsClicked.
                Button(
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = { dispatch(FilePickerViewModel.Intent2.OpenPermissionSettingsClicked) },
                    content = ComposableSingletons.openSettingsButtonContent,
                )
            }
        } else {
            LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                // The up button is the first item only when backButtonVisible is set; otherwise
                // the list starts with the directories.
                if (state.backButtonVisible) {
                    item {
                        TextButton(
                            modifier = Modifier.padding(horizontal = 8.dp),
                            onClick = { dispatch(FilePickerViewModel.Intent2.DirBackClicked) },
                            content = ComposableSingletons.backButtonContent,
                        )
                    }
                }
                // Directories come before files; the slash is added for display only, and
                // DirClicked gets the bare name.
                items(state.dirs) { dir ->
                    EntryRow(
                        name = dir.name + "/",
                        bold = true,
                        selectedIndex = null,
                        onClick = { dispatch(FilePickerViewModel.Intent2.DirClicked(dir.name)) },
                    )
                }
                // selectedIndex null means unselected, so a tap sends FileSelected; any number
                // means selected, so it sends FileUnselected, both with the file's name.
                items(state.files) { file ->
                    EntryRow(
                        name = file.name,
                        bold = false,
                        selectedIndex = file.selectedIndex,
                        onClick = {
                            // A selected file is unselected by a second tap.
                            if (file.selectedIndex == null) {
                                dispatch(FilePickerViewModel.Intent2.FileSelected(file.name))
                            } else {
                                dispatch(FilePickerViewModel.Intent2.FileUnselected(file.name))
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * One list line: the name takes the width left over by the optional selection number, and a
 * divider follows.
 */
@Composable
private fun EntryRow(
    name: String,
    bold: Boolean,
    selectedIndex: Int?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) pushes the selection number to the row's end, whatever the name's length.
        Text(
            modifier = Modifier.weight(1f),
            text = name,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        )
        // Directories always pass null here, so only file rows can show a number.
        if (selectedIndex != null) {
            Text(
                text = selectedIndex.toString(),
                style = MaterialTheme.typography.button,
                color = MaterialTheme.colors.primary,
            )
        }
    }
    // The divider is outside the clickable Row, so it is not part of the tap target.
    Divider()
}
