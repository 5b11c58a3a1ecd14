/*
 * Shows the search field read-only but enabled, prefilled with a fixed sample name and the
 * user-name label; the no-op callback leaves the value unchanged.
 */
package searchfield

import androidx.compose.runtime.Composable
import a1.c_2

internal object IvanIvanovSectionLambda {
    @Composable
    fun SectionContent(sectionItem: c_2) {
        SearchTextField(
            textValue = "Ivan Ivanov",
            onTextChange = { ignoreText(it) },
            readOnly = true,
            searchIcon = SearchTextFieldSingletons.userNameFieldPreview
        )
    }

    private fun ignoreText(it: String) {
        // no-op
    }
}
