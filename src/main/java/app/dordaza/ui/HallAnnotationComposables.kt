/*
 * Holds composable lambdas for the hall card: the icon drawn inside its button, and a sample
 * column of cards.
 */
package app.dordaza.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.ui.SampleData
import app.ui.components.OpenIcon

object HallAnnotationComposables {

    val HallAnnotationPreview: @Composable () -> Unit = { OpenIcon() }

    val HallAnnotationNames: @Composable () -> Unit = {
        Column {
            HallAnnotation(SampleData.INSTANCE.country.name) { }
            HallAnnotation("Small name") { }
            // The long name exercises the two-line ellipsis limit.
            HallAnnotation("Some very long long long name climbing gym super puper") { }
        }
    }
}
