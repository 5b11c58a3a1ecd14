/*
 * Keeps the hall screen's fixed pieces of composable UI as top-level lambda values: text labels,
 * icons, a back button, loading spinners and the body of a download-size dialog. Each val is
 * created once, so using one always yields the same lambda instance. Every label looks up its text
 * with stringResource, so it must run inside composition and follows the current locale. The
 * dialog body is the only piece that reads changing data, taking it from the state object passed
 * in on each call.
 */
package velrodex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppBarBackButton
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle
import models.entities.Sector
import tk.welbezo.R

/**
 * Shows the download description built from the file count and the average size in megabytes. Once
 * downloadedFiles is set, it adds a centered counter and a progress bar below. With
 * downloadedFiles 3 and filesCount 12, the counter reads "3 / 12".
 */
internal val downloadDescDialogContent: @Composable (HallViewModel.DownloadingSizeDialogState) -> Unit =
    {
        Column {
            Text(
                stringResource(
                    R.string.download_desc,
                    it.filesCount,
                    it.averageSizeMb
                )
            )

            // A null downloadedFiles hides both the counter and the bar, so only the description
            // is shown.
            if(it.downloadedFiles != null) {
                // The 16dp gap keeps the counter apart from the description text.
                Spacer(Modifier.size(16.dp))
                Text(
                    "${it.downloadedFiles} / ${it.filesCount}",
                    Modifier.fillMaxWidth().padding(bottom = 4.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
                // Progress is handed over as a lambda, so the indicator reads it when it draws. A
                // value of 0.25f fills a quarter of the 6dp bar.
                LinearProgressIndicator(
                    { it.progress },
                    modifier = Modifier.fillMaxWidth().height(6.dp),
                    strokeCap = StrokeCap.Round)
            }
        }
    }

/**
 * Puts the text and a small spinner side by side, centered vertically. The 12dp end padding keeps
 * the text off the spinner.
 */
internal val estimatingDownloadingSizeLabel: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.estimating_downloading_size),
            Modifier.padding(end = 12.dp)
        )

        ProgressIndicator(style = ProgressStyle.Small)
    }
}

/**
 * This lambda, downloadAllPhotosLabel and downloadAllPhotosButtonLabel all draw the same string
 * but are separate instances.
 */
internal val downloadAllPhotosTextLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.download_all_photos))
}

internal val climbingGymText: @Composable () -> Unit = {
    Text(stringResource(R.string.climbing_gym))
}

internal val addSectorLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.add_sector))
}

internal val editClimbingGymLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.edit_climbing_gym))
}

internal val shareLinkLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.share_link))
}

internal val sectorsLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.sectors))
}

/**
 * The blank state draws only a back button, so the user can still leave the screen.
 */
internal val blankStateContent: @Composable () -> Unit = {
    AppBarBackButton()
}

internal val loadingIndicator: @Composable () -> Unit = {
    ProgressIndicator()
}

internal val binLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.bin))
}

/**
 * Each icon's content description is a fixed English word, not a string resource.
 */
internal val binIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, "bin")
}

internal val aboutClimbingGymLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.about_climbing_gym))
}

internal val infoIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Info, "info")
}

internal val moderationCenterLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.moderation_center))
}

internal val shieldIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Shield, "shield")
}

internal val downloadAllPhotosLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.download_all_photos))
}

internal val downloadIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Download, "download")
}

internal val useAsHomeLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.use_as_home_climbing_gym))
}

internal val homeIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Home, "home")
}

internal val noPhotosForDownloadLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.no_photos_for_download))
}

/**
 * The sector's name is put into the confirmation text through the format arguments of the string
 * resource.
 */
internal val confirmDeleteSectorLabel: @Composable (Sector) -> Unit = {
    Text(stringResource(R.string.confirm_delete_sector, it.name))
}

/**
 * The RowScope receiver lets this lambda fill slots that expect row content. The body itself never
 * uses the receiver.
 */
internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel))
}

internal val okButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
}

internal val downloadAllPhotosButtonLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.download_all_photos))
}

internal val addIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, "add")
}

internal val editIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Edit, "edit")
}

/**
 * A null content description marks this icon as decorative, so accessibility services skip it.
 */
internal val shareIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Share, null)
}
