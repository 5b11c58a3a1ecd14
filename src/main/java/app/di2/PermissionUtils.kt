/*
 * Gives a composable a remembered function that requests coarse and fine location permission
 * together. The result comes back as one Boolean, true when at least one of the two is granted.
 */
package app.di2

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberRequestGeoPermission(onResult: (Boolean) -> Unit): () -> Unit {
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = remember(onResult) {
            { onPermissionsResult(onResult, it) }
        },
    )

    return remember {
        { requestLocationPermissions(launcher) }
    }
}

private fun onPermissionsResult(
    onSuccess: (Boolean) -> Unit,
    isGranted: Map<String, Boolean>,
) {
    // Example: coarse granted and fine denied gives true. An empty map gives false.
    val success = isGranted.values
        .any { it }

    onSuccess(success)
}

private fun requestLocationPermissions(
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) {
    launcher.launch(
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    )
}
