/*
 * Renders the add-country screen from a view-model state and sends every user action back through
 * one intent callback. CreateCountryStateView builds a scaffold whose list shows an optional
 * suggested-countries section and then the full country list. Tapping any country card emits a
 * CountryClicked intent. A confirm dialog, driven by its own state inside State, reports its
 * results through the same callback wrapped as AddCountryIntentResult.
 */
package addcountry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.config.Platform
import confirm.ConfirmDialog
import confirm.ConfirmViewModel
import locals.LocalPlatform
import models.entities.Country
import org.jetbrains.compose.resources.stringResource
import app.resources2.add_this_country
import theme.ScreenBackground as ScreenContainer
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.section
import topappbar.topAppBar as TopBar

@Composable
private fun MakeCountryVisibleConfirmDialog(
    state: AddCountryViewModel.State,
    onIntent: (AddCountryViewModel.AddCountryIntent) -> Unit
) {
    // The dialog body renders the country card only when the dialog's value is non-null, so a null
    // value yields an empty body.
    ConfirmDialog(
        state.confirmAddCountryDialogState,
        { forwardDialogEvent(onIntent, it) },
        stringResource(add_this_country()),
        { it?.let { country -> AddCountryComposables.countryItemLambda(country) } }
    )
}

/**
 * Wrapping each ConfirmIntent lets the view model receive dialog results through the same single
 * onIntent channel as screen clicks.
 */
private fun forwardDialogEvent(
    onIntent: (AddCountryViewModel.AddCountryIntent) -> Unit,
    it: ConfirmViewModel.ConfirmIntent
) {
    onIntent(AddCountryViewModel.AddCountryIntent.AddCountryIntentResult(it))
}

@Composable
internal fun CreateCountryStateView(
    state: AddCountryViewModel.State,
    onIntent: (AddCountryViewModel.AddCountryIntent) -> Unit
) {
    ScreenContainer {
        Scaffold(
            topBar = {
                // The top bar is shown only on Android.
                if (LocalPlatform.current == Platform.Android) {
                    TopBar(
                        AddCountryComposables.titleTextLambda,
                        navigationIcon = AddCountryComposables.backButtonLambda,
                        currentHeightDp = state.loading
                    )
                }
            },
            content = { paddingValues ->
                val modifier = Modifier
                    .paddingWithFixMaterial3BottomPadding(paddingValues = paddingValues)
                LazySectionColumn(modifier) {
                    // The LazySectionColumn receiver is passed on explicitly so the list-building
                    // code can live outside the composable lambda.
                    buildCountryList(state, onIntent, this)
                }
            }
        )
        // The dialog is composed after the Scaffold inside the same container. Whether it appears
        // depends only on confirmAddCountryDialogState, not on this call.
        MakeCountryVisibleConfirmDialog(state, onIntent)
    }
}

private fun buildCountryList(
    state: AddCountryViewModel.State,
    onIntent: (AddCountryViewModel.AddCountryIntent) -> Unit,
    lazySectionColumn: LazyListScope
) {
    // The suggested section is skipped when empty, so no bare header appears. The all-countries
    // section below is always added, even when its list is empty.
    if (state.suggestedCountries.isNotEmpty()) {
        lazySectionColumn.section(
            state.suggestedCountries,
            AddCountryComposables.suggestedCountriesTitleLambda
        ) { country ->
            CountryCard(country, onClick = {
                onIntent(AddCountryViewModel.AddCountryIntent.CountryClicked(country))
            })
        }
    }

    lazySectionColumn.section(
        state.countries,
        AddCountryComposables.allCountriesTitleLambda
    ) { country ->
        CountryCard(country, onClick = {
            onIntent(AddCountryViewModel.AddCountryIntent.CountryClicked(country))
        })
    }
}

@Composable
fun CountryCard(
    country: Country,
    onClick: () -> Unit
) {
    val modifier = Modifier
        .clickable(onClick = onClick)
    // The headline joins flag and name with one space, and the code is shown at the trailing end.
    ListItem(
        headlineContent = {
            Text(
                text = country.flag + " " + country.name
            )
        },
        modifier = modifier,
        trailingContent = {
            Text(
                text = country.code
            )
        }
    )
}
