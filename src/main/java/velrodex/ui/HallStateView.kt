/*
 * Draws the hall screen purely from a HallState and turns each tap or dialog answer it wires up
 * into a HallIntent passed to onIntent. HallStateView lays out the top bar and a pull-to-refresh
 * list of action rows, a header and one row per sector. ActionRow and SectorRow both wrap
 * NavigationListButton. HallDialogs then overlays whichever dialogs the state asks for. Which
 * buttons appear, and which are enabled, is decided by flags in the state, so the view does
 * nothing beyond reading them.
 */
package velrodex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sectioncolumn.NavigationListButton
import app.ui.components.MyPullToRefreshBox
import app.ui.components.paddingWithFixMaterial3BottomPadding
import confirm.ConfirmViewModel.ConfirmIntent
import topappbar.topAppBar
import velrodex.ui.HallViewModel.HallIntent
import velrodex.ui.HallViewModel.HallState

/**
 * The hall screen: the hall's actions, then its sectors with their top counts; each sector can be
 * opened, renamed or deleted (each button only where the state allows it). The confirmations and
 * the photo download dialogs are drawn from the state; every action goes back through onIntent.
 */
@Composable
internal fun HallStateView(state: HallState, onIntent: (HallIntent) -> Unit) {
    Scaffold(
        topBar = {
            topAppBar(
                title = climbingGymText,
                subtitle = state.hall?.let { hall -> { Text(hall.name) } },
                navigationIcon = blankStateContent,
                actions = {
                    if (state.editHallButtonVisible) {
                        // Edit appears twice, here in the top bar and as a list row, both behind
                        // editHallButtonVisible and both sending EditHallClicked.
                        IconButton(onClick = { onIntent(HallIntent.EditHallClicked) }, content = editIcon)
                    }
                },
            )
        },
    ) { padding ->
        MyPullToRefreshBox(
            isRefreshing = state.loading,
            onRefresh = { onIntent(HallIntent.Refreshed) },
            modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding),
        ) {
            // Before the first load there is nothing to show but the indicator.
            if (state.hall == null && state.loading) {
                // Only while no hall is known and a load runs; with no hall and no load, the list
                // is drawn from whatever rows the state holds, and once a hall is known, a refresh
                // keeps the list on screen.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { loadingIndicator() }
            } else LazyColumn(modifier = Modifier.fillMaxSize()) {
                // All action rows sit in one lazy item, so they are composed and scrolled as one
                // block.
                item {
                    // Add sector is always listed; addSectorEnabled only changes the flag passed
                    // down.
                    ActionRow(addSectorLabel, addIcon, enabled = state.addSectorEnabled) {
                        onIntent(HallIntent.CreateSectorClicked)
                    }
                    if (state.editHallButtonVisible) {
                        ActionRow(editClimbingGymLabel, editIcon) { onIntent(HallIntent.EditHallClicked) }
                    }
                    // Home and moderation rows appear only when their flags allow; share, about,
                    // bin and download are always listed.
                    if (state.setHomeHallButtonVisible) {
                        ActionRow(useAsHomeLabel, homeIcon) { onIntent(HallIntent.SetDefaultHallClicked) }
                    }
                    ActionRow(shareLinkLabel, shareIcon) { onIntent(HallIntent.ShareLinkClicked) }
                    ActionRow(aboutClimbingGymLabel, infoIcon) { onIntent(HallIntent.AboutGymClicked) }
                    if (state.moderationButtonVisible) {
                        ActionRow(moderationCenterLabel, shieldIcon) { onIntent(HallIntent.ModerationClicked) }
                    }
                    ActionRow(binLabel, binIcon) { onIntent(HallIntent.BinClicked) }
                    ActionRow(downloadAllPhotosLabel, downloadIcon) { onIntent(HallIntent.DownloadHallContentClicked) }
                }
                // A fixed header between the actions and the sector rows.
                item {
                    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        sectorsLabel()
                    }
                }
                // Keying by sectorId ties each row's composition to its sector when the list
                // changes; the ids must be unique, or LazyColumn throws on the duplicate key.
                items(state.sectorRowStates, key = { it.sectorId }) { sector ->
                    SectorRow(sector, onIntent)
                }
            }
        }
    }

    // Composed after the Scaffold, apart from the list's loading branch; several dialogs may show
    // at once if the state sets more than one.
    HallDialogs(state, onIntent)
}

@Composable
private fun ActionRow(
    label: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    NavigationListButton(
        headlineContent = label,
        leadingContent = icon,
        selected = enabled,
        onClick = onClick,
    )
}

/**
 * Tapping the row itself sends SectorClicked, while the trailing buttons send edit or delete for
 * the same sectorId.
 */
@Composable
private fun SectorRow(sector: SectorRowState, onIntent: (HallIntent) -> Unit) {
    NavigationListButton(
        headlineContent = { Text(sector.name) },
        supportingContent = { Text(sector.routesCount.toString()) },
        trailingContent = {
            Row {
                // Disabled buttons are still drawn, so the row keeps its layout whether or not the
                // user may edit or delete.
                IconButton(
                    onClick = { onIntent(HallIntent.SectorEditClicked(sector.sectorId)) },
                    enabled = sector.editButtonEnabled,
                    content = editIcon,
                )
                IconButton(
                    onClick = { onIntent(HallIntent.SectorDeleteClicked(sector.sectorId)) },
                    enabled = sector.deleteButtonEnabled,
                ) { Icon(Icons.Filled.Delete, "delete") }
            }
        },
        onClick = { onIntent(HallIntent.SectorClicked(sector.sectorId)) },
    )
}

/**
 * Each dialog follows its own part of the state; answering only sends an intent, and a dialog goes
 * away once the state stops asking for it.
 */
@Composable
private fun HallDialogs(state: HallState, onIntent: (HallIntent) -> Unit) {
    // Delete a sector: shown while the confirmation holds a sector.
    state.deleteSectorDialogState.payload?.let { sector ->
        val busy = state.deleteSectorDialogState.loading || state.deleteSectorDialogState.showConfirmationCheck
        // busy disables both buttons while the delete runs or while showConfirmationCheck is set,
        // so a second confirm cannot be tapped, but dismissing outside still sends Dismissed.
        AlertDialog(
            onDismissRequest = { onIntent(HallIntent.DeleteSectorIntentResult(ConfirmIntent.Dismissed)) },
            text = { confirmDeleteSectorLabel(sector) },
            confirmButton = {
                TextButton(
                    onClick = { onIntent(HallIntent.DeleteSectorIntentResult(ConfirmIntent.Confirmed)) },
                    enabled = !busy,
                    content = okButtonLabel,
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { onIntent(HallIntent.DeleteSectorIntentResult(ConfirmIntent.Dismissed)) },
                    enabled = !busy,
                    content = cancelButtonLabel,
                )
            },
        )
    }

    // The size is being estimated; cancelling stops the estimate.
    if (state.showEstimatingDownloadingSize) {
        // No confirm button: the only way out is cancelling, by the button or by dismissing, and
        // both send DownloadHallContentCancelled.
        AlertDialog(
            onDismissRequest = { onIntent(HallIntent.DownloadHallContentCancelled) },
            text = estimatingDownloadingSizeLabel,
            confirmButton = {},
            dismissButton = {
                TextButton(
                    onClick = { onIntent(HallIntent.DownloadHallContentCancelled) },
                    content = cancelButtonLabel,
                )
            },
        )
    }

    if (state.showDialogNoPhotosToDownload) {
        // Only informs: OK and dismissing outside send the same NoPhotosToDownloadDismissed.
        AlertDialog(
            onDismissRequest = { onIntent(HallIntent.NoPhotosToDownloadDismissed) },
            text = noPhotosForDownloadLabel,
            confirmButton = {
                TextButton(
                    onClick = { onIntent(HallIntent.NoPhotosToDownloadDismissed) },
                    content = okButtonLabel,
                )
            },
        )
    }

    // Download all photos: the estimate first, then the progress once the download runs.
    state.downloadHallDialogState.payload?.let { dialogState ->
        val downloading = dialogState.downloadedFiles != null
        // A non-null downloadedFiles marks a running download; with, say, 3 files done, neither
        // button can be tapped, yet dismissing outside still sends Dismissed.
        AlertDialog(
            onDismissRequest = { onIntent(HallIntent.DownloadHallIntentResult(ConfirmIntent.Dismissed)) },
            title = downloadAllPhotosTextLabel,
            text = { downloadDescDialogContent(dialogState) },
            confirmButton = {
                TextButton(
                    onClick = { onIntent(HallIntent.DownloadHallIntentResult(ConfirmIntent.Confirmed)) },
                    enabled = !downloading,
                ) { downloadAllPhotosButtonLabel() }
            },
            dismissButton = {
                TextButton(
                    onClick = { onIntent(HallIntent.DownloadHallIntentResult(ConfirmIntent.Dismissed)) },
                    enabled = !downloading,
                    content = cancelButtonLabel,
                )
            },
        )
    }
}
