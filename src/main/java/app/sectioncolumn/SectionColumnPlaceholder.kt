package app.sectioncolumn

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tk.welbezo.R

/** The footer of an empty section: says that the list is empty (the section gives colour and style). */
@Composable
fun SectionColumnPlaceholder() {
    Text(stringResource(R.string.empty_list))
}
