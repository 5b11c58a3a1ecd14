/*
 * Stores every composable lambda used by the search field previews as a val of one object, so each
 * lambda is created once and every caller shares that instance. The preview lambda starts the
 * chain: it builds the column, the four section lambdas fill it, and each section passes one of
 * the four label lambdas as its search icon.
 */
package searchfield

import androidx.compose.runtime.Composable
import a1.c_2
import z0.i_2

/** Holds the composable lambdas of the search text field and its previews. */
internal object SearchTextFieldSingletons {
    val searchIconLambda: @Composable () -> Unit = { SearchIconFieldLambda.Content() }
    val userNameFieldLambda: @Composable () -> Unit = { UserNameFieldLambda.Content() }
    val emptySectionLambda: @Composable c_2.() -> Unit = { EmptySectionLambda.SectionContent(this) }
    val userNameFieldPreview: @Composable () -> Unit = { UserNameFieldPreviewLambda.Content() }
    val ivanIvanovSectionLambda: @Composable c_2.() -> Unit = { IvanIvanovSectionLambda.SectionContent(this) }
    val userNameFieldLambda6: @Composable () -> Unit = { UserNameFieldLambda6.Content() }
    val emptySectionPreview: @Composable c_2.() -> Unit = { EmptySectionPreviewLambda.SectionContent(this) }
    val userNameFieldPreview8: @Composable () -> Unit = { UserNameFieldPreview8Lambda.Content() }
    val ivanIvanovSectionPreview: @Composable c_2.() -> Unit = { IvanIvanovSectionPreviewLambda.SectionContent(this) }
    val previewLazyColumnLambda: @Composable i_2.() -> Unit = { PreviewLazyColumnLambda.PreviewContent(this) }
}
