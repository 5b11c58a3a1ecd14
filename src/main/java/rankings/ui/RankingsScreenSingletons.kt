/*
 * Keeps the rankings screen's label, icon and button-content lambdas in an object. Each lambda is
 * created once, so the same instance is passed on every recomposition. Both icons take their tint
 * from the theme colours.
 */
package rankings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.ColorsProvider
import tk.welbezo.R

internal object RankingsScreenSingletons {

    val ratingLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.rating))
    }

    val filterIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = "filter sectors",
            // As wide as the button: the placeholder art carries its word.
            modifier = Modifier.size(40.dp, 26.dp),
            tint = ColorsProvider.colors.iconTint
        )
    }

    /**
     * The help icon is a fixed 36dp square.
     */
    val helpIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_help),
            contentDescription = "help",
            modifier = Modifier.size(36.dp),
            tint = ColorsProvider.colors.iconTint,
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot, such as a button's
     * content.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }
}
