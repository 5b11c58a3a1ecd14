package app.climbs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dateformat.LocalDateFormats
import app.dateformat.formatDate
import app.ui.topView
import n2.c_2
import theme.AppTheme
import x1.w0_2
import x1.y2_2
import z0.b_2

@Composable
fun FinishView(
    modifier: Modifier = Modifier,
    state: FinishViewState,
    appDeclaration: ((Any?) -> Unit)?,
    onAuthorClick: () -> Unit = { }
) {
    // The click handler is applied before the caller's modifier, so padding passed in stays inside
    // the clickable area.
    Column(
        modifier = Modifier
            .clickable(
                onClick = onAuthorClick
            )
            .then(modifier),
        verticalArrangement = b_2.a.f(),
        horizontalAlignment = c_2.a.k()
    ) {
        // The date uses the short format from the LocalDateFormats of the current composition.
        y2_2.b(
            text = formatDate(
                dateFormatter = LocalDateFormats.current.shortFormat,
                instant = state.createTime
            ),
            modifier = r_2.h(Modifier, 0.0f, 1, null),
            color = AppTheme.colors.textSecondary,
            textAlign = e4.j_2.b.f(),
            style = w0_2.a.c()
                .l()
        )

        topView(
            state = state.topViewState,
            declaration = appDeclaration
        )
    }
}
