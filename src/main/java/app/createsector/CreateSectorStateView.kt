/*
 * Draws the screen for creating or editing a sector from a single state object and reports each
 * user action back as a SectorEditIntent, keeping no state of its own. The caller owns the state
 * and the intent handler, so what appears on screen changes only when the handler produces a new
 * state and the caller passes it in again. The isEditing flag picks the title and button text,
 * inputLocked disables the name field, and createButtonState drives the submit button.
 */
package app.createsector

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import topappbar.topAppBar

import theme.AppTheme

import app.createsector.SectorEditViewModel.SectorEditIntent
import app.createsector.SectorEditViewModel.State as SectorEditState

import app.ui.components.FlatCard
import app.ui.components.paddingWithFixMaterial3BottomPadding

import tk.welbezo.R

import app.ui.buttons.LoadingButton

/**
 * Private, stateless view: every value shown is read from state, and the name edits, Done key and
 * button tap each become an intent passed to onIntent.
 */
@Composable
private fun CreateSectorStateView(
    state: SectorEditState,
    onIntent: (SectorEditIntent) -> Unit
) {
    AppTheme {
        // The back arrow in the top bar goes through the back-pressed dispatcher of the nearest
        // owner, so it behaves like a system back press; if no owner is provided, the dispatcher
        // is null and tapping the arrow does nothing.
        Scaffold(
            topBar = {
                topAppBar(
                    title = {
                        Text(
                            stringResource(
                                if (state.isEditing) R.string.edit_sector
                                else R.string.add_sector
                            )
                        )
                    },
                    navigationIcon = {
                        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                        IconButton(onClick = { dispatcher?.onBackPressed() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues)
            ) {
                // The card holds both the name field and the submit button, stacked in its column
                // below the scaffold's top bar padding.
                FlatCard(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Full width with 16dp side and 8dp vertical padding; in this card only the
                    // text field uses it.
                    val fieldModifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)

                    // The field only shows state.sectorName, so typed text appears only after the
                    // intent handler writes it back into the state. It is disabled while
                    // inputLocked is set.
                    TextField(
                        value = state.sectorName,
                        onValueChange = { newValue -> onIntent(SectorEditIntent.SectorNameChanged(newValue)) },
                        modifier = fieldModifier,
                        enabled = !state.inputLocked,
                        label = { Text(text = stringResource(R.string.sector_name)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        // Any IME action submits the form
                        keyboardActions = KeyboardActions(onAny = { onIntent(SectorEditIntent.SaveClicked) })
                    )

                    // Tapping the button sends the same SaveClicked intent as the keyboard action,
                    // so both reach the handler by one path; the button's look comes only from
                    // state.createButtonState.
                    LoadingButton(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 8.dp, bottom = 16.dp),
                        state = state.createButtonState,
                        onClick = { onIntent(SectorEditIntent.SaveClicked) },
                    ) {
                        // Picks the save string when isEditing is true and the create string
                        // otherwise, matching the title choice above.
                        Text(
                            stringResource(
                                if (state.isEditing) R.string.save
                                else R.string.create
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point that passes the state and intent callback unchanged to the private
 * CreateSectorStateView and adds nothing of its own.
 */
@Composable
fun showSectorState(
    state: SectorEditState,
    onIntent: (SectorEditIntent) -> Unit
) {
    CreateSectorStateView(
        state = state,
        onIntent = onIntent
    )
}
