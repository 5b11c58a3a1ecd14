/*
 * Renders the create-hall form for one city, optionally for a given owner, by resolving a
 * HallEditViewModel from Koin with those ids and passing its UI state to
 * CreateHallScreenStateView. Each field edit and the save action go straight to view model
 * methods. An OpenMap effect pushes a LocationPickerScreen, and the point picked there comes back
 * through onResult into the lat/lon field. Content must run before onResult, because viewModel is
 * lateinit and is only assigned in Content.
 */
package app.hall.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.common.collectAsOneOff
import app.config.GpsPoint
import app.dalneria.ui.LocationPickerScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class CreateHallScreen(
    private val cityId: Int,
    private val ownerId: Int? = null,
) : Screen, LocationPickerScreen.LocationPickerResultListener {

    // Coordinates picked on the map go into the lat/lon field.
    override fun onResult(gpsPoint: GpsPoint) = viewModel.onChangeLatLon(gpsPoint.format())

    @Composable
    override fun Content() {
        val nav = LocalNavigator.current
        // The builder runs only when Koin creates the view model, so later compositions get the
        // same instance and the same cityId and ownerId.
        viewModel = koinViewModel<HallEditViewModel> {
            parametersOf(HallEditViewModel.Arg(cityId, ownerId))
        }
        val state by viewModel.uiState.collectAsState()
        viewModel.scope.collectAsOneOff {
            // OpenMap is the only effect handled here, and the map picker opens at the point the
            // effect carries.
            when (it) {
                is HallEditViewModel.Effect.OpenMap -> nav?.push(LocationPickerScreen(it.gpsPoint))
            }
        }
        CreateHallScreenStateView(
            state = state,
            onIntent = viewModel::onIntent,
            onNameChanged = viewModel::onChangeName,
            onOwnerChanged = viewModel::onChangeOwner,
            onAddressChanged = viewModel::onChangeAddress,
            onLatLonChanged = viewModel::onChangeLatLon,
            onUrlChanged = viewModel::onChangeUrl,
            onDescriptionChanged = viewModel::onChangeDescription,
            onSave = viewModel::save,
        )
    }

    // Resolved again on every composition, so it is kept out of the serialized screen.
    @Transient
    private lateinit var viewModel: HallEditViewModel
}
