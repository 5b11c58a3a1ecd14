package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.ColorsProvider
import tk.welbezo.R

/**
 * The label under the last item of a list (the Kotlin form of EndListKt.java, which stays out of
 * the build).
 */
@Composable
fun EndList() {
    Text(
        stringResource(R.string.end),
        Modifier.fillMaxWidth().padding(vertical = 24.dp),
        color = ColorsProvider.colors.textColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium,
    )
}
