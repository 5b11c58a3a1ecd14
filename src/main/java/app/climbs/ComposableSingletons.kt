/*
 * Holds fixed composable lambdas that capture nothing as properties of one object. Each is created
 * once, and the same instance can be reused on every composition instead of building a new lambda
 * each time.
 */
package app.climbs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.EndList
import app.ui.NextPageLoader
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    /**
     * Title text read from the finishes string resource, so it follows the device locale.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.finishes)
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        AppBarBackButton()
    }

    /**
     * Sort icon drawn at 28 dp. Its content description is a literal, not a string resource.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(Icons.AutoMirrored.Filled.Sort),
            contentDescription = "change list order",
            modifier = Modifier.size(
                28.dp
            )
        )
    }

    val `lambda-4`: @Composable () -> Unit = {
        HorizontalDivider()
    }

    /**
     * Lambdas 5 and 6 take a LazyItemScope receiver, so they only fit slots that supply one.
     */
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        NextPageLoader()
    }

    /**
     * Shows EndList with the same receiver shape as lambda-5, so either can fill a lazy list item.
     */
    val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
        EndList()
    }
}
