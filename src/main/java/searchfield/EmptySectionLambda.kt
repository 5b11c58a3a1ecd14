/*
 * Shows an editable search field with empty text and the user-name label in its icon slot; edits
 * reach a no-op, so the passed value stays empty.
 */
package searchfield

import androidx.compose.runtime.Composable
import a1.c_2

internal object EmptySectionLambda {
    @Composable
    fun SectionContent(sectionItem: c_2) {
        SearchTextField(
            textValue = "",
            onTextChange = { ignoreText(it) },
            searchIcon = SearchTextFieldSingletons.userNameFieldLambda
        )
    }

    private fun ignoreText(it: String) {
        // no-op
    }
}
