/*
 * Renders the hall create or edit screen from a CreateHallState. The top bar title and the save
 * button text switch on isEditMode, and the body switches between the finished message and the
 * form. Text edits leave through one callback per field, and the map picker leaves through
 * onIntent as MapClicked. So the caller owns every value and all validation, and error strings
 * arrive in the state only to be shown. FormField wraps OutlinedTextField for the plain
 * single-line fields.
 */
package app.hall.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.AppBarBackButton
import app.ui.progress.ProgressIndicator
import app.ui.progress.ProgressStyle
import tk.welbezo.R
import topappbar.topAppBar

/**
 * The create/edit hall form: name, owner, address, "lat, lon" (typed or picked on the map), site
 * and description. It holds no state; every edit and action goes back through the callbacks.
 * Once the hall is saved (Created) only a confirmation text is left.
 */
@Composable
internal fun CreateHallScreenStateView(
    state: CreateHallState,
    onIntent: (HallEditViewModel.Intent) -> Unit,
    onNameChanged: (String) -> Unit,
    onOwnerChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onLatLonChanged: (String) -> Unit,
    onUrlChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onSave: () -> Unit,
) {
    // The Scaffold padding is applied outside verticalScroll, so the content never slides under
    // the top bar. The inner 16dp sits inside the scroll and moves with the content. The subtitle
    // shows state.cityName in both modes and in both states.
    Scaffold(
        topBar = {
            topAppBar(
                title = {
                    Text(
                        stringResource(
                            if (state.isEditMode) R.string.edit_climbing_gym else R.string.add_climbing_gym
                        )
                    )
                },
                subtitle = { Text(state.cityName) },
                navigationIcon = { AppBarBackButton() },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Created replaces the whole form with one message, and that message still reads
            // isEditMode: an edit shows hall_saved and a new hall shows hall_created.
            when (state) {
                is CreateHallState.Created -> Text(
                    stringResource(if (state.isEditMode) R.string.hall_saved else R.string.hall_created)
                )

                is CreateHallState.Form -> {
                    // Fields are locked while the hall is being sent.
                    val enabled = !state.loading
                    // Only name, coordinates and site get an error. A non-null error string both
                    // marks the field as an error and is shown beneath it.
                    FormField(state.name, onNameChanged, R.string.gym_name, state.nameError, enabled)
                    // Owner and address pass null for the error, so this view never marks them
                    // invalid.
                    FormField(state.owner, onOwnerChanged, R.string.climbing_gym_owner, null, enabled)
                    FormField(state.address, onAddressChanged, R.string.climbing_gym_address, null, enabled)
                    // Coordinates use their own field instead of FormField because they need the
                    // map IconButton as a trailing icon. That button sends MapClicked and is
                    // disabled together with the field while loading. The placeholder shows the
                    // expected "lat, lon" form, and the text goes to onLatLonChanged exactly as
                    // typed, with no parsing here.
                    OutlinedTextField(
                        value = state.latLon,
                        onValueChange = onLatLonChanged,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        label = { Text(stringResource(R.string.coordinates)) },
                        placeholder = { Text("55.751244, 37.618423") },
                        trailingIcon = {
                            IconButton(
                                onClick = { onIntent(HallEditViewModel.Intent.MapClicked) },
                                enabled = enabled,
                            ) { Icon(Icons.Filled.Map, "map") }
                        },
                        isError = state.latLonError != null,
                        supportingText = state.latLonError?.let { error -> { Text(error) } },
                        singleLine = true,
                    )
                    FormField(
                        state.url, onUrlChanged, R.string.site, state.urlError, enabled,
                        placeholder = "https://",
                        keyboardType = KeyboardType.Uri,
                    )
                    // The description is multi-line (minLines = 3, no singleLine) and has no error
                    // slot, so it is not built with FormField.
                    OutlinedTextField(
                        value = state.description,
                        onValueChange = onDescriptionChanged,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        label = { Text(stringResource(R.string.description)) },
                        minLines = 3,
                    )
                    // The button is disabled while loading, so onSave cannot fire again during the
                    // same send.
                    Button(
                        onClick = onSave,
                        enabled = enabled,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // While loading, a small progress indicator replaces the label, and the
                        // button keeps its full width.
                        if (state.loading) {
                            ProgressIndicator(style = ProgressStyle.Small)
                        } else {
                            Text(stringResource(if (state.isEditMode) R.string.save else R.string.create))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A shared single-line field whose label is a string resource id. A null placeholder or error
 * leaves that slot out, and the keyboard defaults to plain text.
 */
@Composable
private fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: Int,
    error: String?,
    enabled: Boolean,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Null lambdas for placeholder and supportingText leave those slots out entirely instead of
    // drawing empty text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(stringResource(label)) },
        placeholder = placeholder?.let { text -> { Text(text) } },
        isError = error != null,
        supportingText = error?.let { text -> { Text(text) } },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}
