/*
 * Provides the add-country screen's title, back button, two section headings and a row for one
 * Country as stored composable lambdas. Each is a val, so every use passes the same lambda
 * instance.
 */
package addcountry

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources2.add_country
import app.resources2.all_inactive_countries
import app.resources2.suggestions
import app.ui.components.AppBarBackButton
import models.entities.Country
import org.jetbrains.compose.resources.stringResource

object AddCountryComposables {

    val titleTextLambda: @Composable () -> Unit = {
        Text(stringResource(add_country()))
    }

    val backButtonLambda: @Composable () -> Unit = {
        AppBarBackButton()
    }

    val suggestedCountriesTitleLambda: @Composable () -> Unit = {
        Text(stringResource(suggestions()))
    }
    val allCountriesTitleLambda: @Composable () -> Unit = {
        Text(stringResource(all_inactive_countries()))
    }

    /**
     * The headline joins flag and name with a space, and the code sits at the row's end, e.g.
     * flag, "Norway" and "NO" trailing.
     */
    val countryItemLambda: @Composable (Country) -> Unit = { country ->
        ListItem(
            headlineContent = { Text("${country.flag} ${country.name}") },
            trailingContent = { Text(country.code) },
        )
    }
}
