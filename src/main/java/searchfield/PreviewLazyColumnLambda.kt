/*
 * Builds a preview screen as a lazy section column with four search-field sections: empty
 * editable, filled read-only, empty disabled, and filled disabled read-only.
 */
package searchfield

import androidx.compose.runtime.Composable
import a1.x_2
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.sectionItem
import z0.i_2

internal object PreviewLazyColumnLambda {
    @Composable
    fun PreviewContent(previewScreen: i_2) {
        LazySectionColumn {
            addPreviewSections(this)
        }
    }

    /**
     * Call order sets display order, and each content is a stored lambda taken from the singletons
     * object.
     */
    private fun addPreviewSections(lazySectionColumn: x_2) {
        lazySectionColumn.sectionItem(content = SearchTextFieldSingletons.emptySectionLambda)
        lazySectionColumn.sectionItem(content = SearchTextFieldSingletons.ivanIvanovSectionLambda)
        lazySectionColumn.sectionItem(content = SearchTextFieldSingletons.emptySectionPreview)
        lazySectionColumn.sectionItem(content = SearchTextFieldSingletons.ivanIvanovSectionPreview)
    }
}
