/*
 * Holds composable lambdas as properties of one object, so each lambda is created once and then
 * reused. previewScaffold passes addCityLabel as the title and screenContent as the navigation
 * icon to topAppBar. previewScreen stacks CreateCityForm in four states with the same text so they
 * can be compared side by side.
 */
package bririza

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.item.FormSuccessLabel
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.topAppBar

object CreateCitySingletons {

    val addCityLabel = @Composable {
        Text(stringResource(R.string.add_city))
    }

    /**
     * Renders only the back button, which previewScaffold uses as the app bar's navigation icon.
     */
    val screenContent = @Composable { AppBarBackButton() }

    val previewScaffold = @Composable {
        topAppBar(
            title = addCityLabel,
            navigationIcon = screenContent,
        )
    }

    /**
     * The ColumnScope receiver lets this slot be placed directly inside Column content.
     */
    val cityCreatedSlot: @Composable ColumnScope.() -> Unit = {
        FormSuccessLabel(stringResource(R.string.city_created))
    }

    val cityNameLabel = @Composable {
        Text(stringResource(R.string.city_name))
    }

    val previewScreen: @Composable ColumnScope.() -> Unit = {
        Column {
            CreateCityForm(
                state = CreateCityState.Input,
                value = "Moscow",
            )
            CreateCityForm(
                state = CreateCityState.Loading,
                value = "Moscow",
            )
            CreateCityForm(
                state = CreateCityState.ErrorState("Such city already exists"),
                value = "Moscow",
            )
            CreateCityForm(
                state = CreateCityState.SuccessfullyCreated,
                value = "Moscow",
            )
        }
    }
}
