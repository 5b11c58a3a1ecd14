/*
 * Shows a form for naming and creating a city, driven entirely by the view model. CreateCityScreen
 * collects the name and status flows from AddCityViewModel and hands them, with two callbacks, to
 * a stateless view that adds a scaffold and a scrolling column around CreateCityForm. Typing
 * writes straight into viewModel.cityName, and the new text comes back through the collected flow
 * as value. The submit button calls addCity, and whatever status the view model then emits decides
 * whether the form, a spinner, an error text or a confirmation card is drawn.
 */
package bririza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.item.FormHint
import app.ui.components.FlatCard
import theme.ColorsProvider
import theme.ScreenBackground
import tk.welbezo.R

/**
 * Displays the form to create a new city.
 */
@Composable
fun CreateCityScreen(viewModel: AddCityViewModel = viewModel()) {
    // collectAsState recomposes this screen on every emission, so the field only changes once
    // cityName holds the typed text.
    val value by viewModel.cityName.collectAsState()
    val state by viewModel.status.collectAsState()
    // LocalContext can only be read during composition, so it is captured here for the onClick
    // lambda, which runs outside composition.
    val context = LocalContext.current

    // The callbacks are the only path from the UI back to the view model; the view below holds no
    // state of its own.
    return CreateCityScreenStateView(
        state,
        value,
        onValueChange = { viewModel.cityName.value = it },
        onClick = { viewModel.addCity(context) },
    )

}

/**
 * Displays the create screen for the given state, with functions for when the values are updated
 * or when it's time to submit.
 */
@Composable
private fun CreateCityScreenStateView(state: CreateCityState, value: String, onValueChange: (String) -> Unit, onClick: () -> Unit) = ScreenBackground {
    // The padding that Scaffold passes to its content is applied to the column so the form is not
    // drawn under the top bar.
    Scaffold(
        topBar = CreateCitySingletons.previewScaffold,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CreateCityForm(state, value, onValueChange, onClick)
        }
    }
}

/**
 * Shows the city name field with its submit button, or a confirmation card once the city has been created.
 */
@Composable
internal fun CreateCityForm(
    state: CreateCityState,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // Only SuccessfullyCreated replaces the form with a card; in Loading and ErrorState the field
    // stays visible with the typed name.
    when (state) {
        is CreateCityState.SuccessfullyCreated -> FlatCard(
            modifier = Modifier.padding(16.dp),
            content = CreateCitySingletons.cityCreatedSlot,
        )
        else ->
            FlatCard(modifier = Modifier.padding(16.dp)) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        label = CreateCitySingletons.cityNameLabel,
                        singleLine = true,
                    )
                    FormHint(stringResource(R.string.native_city_name))

                    Spacer(modifier = Modifier.height(16.dp))
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        enabled = when (state) {
                            // The button is enabled only in Input, so in Loading and ErrorState it
                            // cannot be pressed until the status returns to Input.
                            CreateCityState.Input -> true
                            else -> false
                        },
                    ) {
                        // The button's content follows the state; for example, ErrorState("Network
                        // error") shows that message in the error colour instead of the label.
                        when (state) {
                            CreateCityState.Loading ->
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    strokeWidth = 3.dp,
                                )
                            is CreateCityState.ErrorState -> Text(
                                state.message,
                                color = ColorsProvider.colors.error,
                            )
                            // Kotlin's uppercase() uses the root locale, so the label's casing
                            // does not depend on the device language.
                            CreateCityState.Input -> Text(
                                stringResource(R.string.create_city).uppercase(),
                            )

                            // The outer when already routes this state to the confirmation card,
                            // but the branch keeps this when exhaustive over the sealed class.
                            CreateCityState.SuccessfullyCreated -> {
                                // Should not happen.
                            }
                        }
                    }
                }
            }
    }
}
