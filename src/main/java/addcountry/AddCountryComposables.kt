package addcountry

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources2.ComposeResources
import app.resources2.StringResources
import app.ui.components.AppBarBackButton
import models.entities.Country
import org.jetbrains.compose.resources.stringResource

/**
 * Held as properties so callers pass one shared instance instead of building a lambda per call.
 */
object AddCountryComposables {

    val titleTextLambda: @Composable () -> Unit = {
        Text(stringResource(StringResources.getTitleText(ComposeResources.Strings)))
    }

    val backButtonLambda: @Composable () -> Unit = {
        AppBarBackButton()
    }

    val suggestedCountriesTitleLambda: @Composable () -> Unit = {
        Text(stringResource(StringResources.getSuggestedCountriesTitle(ComposeResources.Strings)))
    }
    val allCountriesTitleLambda: @Composable () -> Unit = {
        Text(stringResource(StringResources.getAllCountriesTitle(ComposeResources.Strings)))
    }

    /**
     * The trailing code is the value the suggested list is matched on.
     */
    val countryItemLambda: @Composable (Country) -> Unit = { country ->
        ListItem(
            headlineContent = { Text("${country.flag} ${country.name}") },
            trailingContent = { Text(country.code) },
        )
    }
}
