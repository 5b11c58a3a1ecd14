/*
 * Shows the search field both disabled and read-only with the fixed sample name, the only
 * previewed state that sets both flags; input is ignored.
 */
package searchfield

import androidx.compose.runtime.Composable
import a1.c_2

internal object IvanIvanovSectionPreviewLambda {
    @Composable
    fun SectionContent(sectionItem: c_2) {
        SearchTextField(
            textValue = "Ivan Ivanov",
            onTextChange = { ignoreText(it) },
            enabled = false,
            readOnly = true,
            searchIcon = SearchTextFieldSingletons.userNameFieldPreview8
        )
    }

    private fun ignoreText(it: String) {
        // no-op
    }
}
