package bririza

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.item.FormSuccessLabel
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.TopAppBar
import x1.y2_2

/**
 * Lambdas held in an object are created once, so every recomposition receives the same instances.
 */
object CreateCitySingletons {

    val addCityLabel = @Composable {
        y2_2.b(stringResource(R.string.add_city))
    }

    val screenContent = @Composable { AppBarBackButton() }

    val previewScaffold = @Composable {
        TopAppBar.topAppBar(
            title = addCityLabel,
            screenContent = screenContent,
        )
    }

    /**
     * The ColumnScope receiver means this slot can only be invoked inside a Column.
     */
    val cityCreatedSlot: @Composable ColumnScope.() -> Unit = {
        FormSuccessLabel(stringResource(R.string.city_created))
    }

    val cityNameLabel = @Composable {
        y2_2.b(stringResource(R.string.city_name))
    }

    /**
     * Renders all four form states stacked with the same city name, so they can be compared in one
     * preview.
     */
    val previewScreen: @Composable ColumnScope.() -> Unit = {
        Column {
            showCreateCityForm(
                state = CreateCityState.InputState,
                cityName = "Moscow",
            )
            showCreateCityForm(
                state = CreateCityState.LoadingState,
                cityName = "Moscow",
            )
            showCreateCityForm(
                state = CreateCityState.ErrorState("Such city already exists"),
                cityName = "Moscow",
            )
            showCreateCityForm(
                state = CreateCityState.SuccessState,
                cityName = "Moscow",
            )
        }
    }
}
