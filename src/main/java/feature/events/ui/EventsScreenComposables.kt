/*
 * Holds the events screen's composable lambdas as shared values: a title text read from string
 * resources, a body that hands that title lambda to topAppBar, and LazyItemScope item lambdas that
 * show NextPageLoader or EndList.
 */
package feature.events.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.EndList
import app.ui.NextPageLoader
import tk.welbezo.R
import topappbar.topAppBar

object EventsScreenComposables {

    val titleLambda: @Composable () -> Unit = { Text(stringResource(R.string.events)) }

    val bodyLambda: @Composable () -> Unit =
        { topAppBar(titleLambda) }

    val itemLambda: @Composable LazyItemScope.() -> Unit =
        { NextPageLoader() }

    val emptyItemLambda: @Composable LazyItemScope.() -> Unit =
        { EndList() }

}
