/*
 * Shows the empty search field disabled, with its own label lambda in the icon slot; the change
 * callback discards input, so the passed value stays empty.
 */
package searchfield

import androidx.compose.runtime.Composable
import a1.c_2

internal object EmptySectionPreviewLambda {
    @Composable
    fun SectionContent(sectionItem: c_2) {
        SearchTextField(
            textValue = "",
            onTextChange = { ignoreText(it) },
            enabled = false,
            searchIcon = SearchTextFieldSingletons.userNameFieldLambda6
        )
    }

    private fun ignoreText(it: String) {
        // no-op
    }
}
