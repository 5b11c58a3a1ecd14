package app.dordaza.ui

import androidx.compose.runtime.Composable

object DordaZaComposables {

    /**
     * Both bodies are empty, so neither adds any UI.
     */
    val MapOverlay: @Composable vd.a_2.() -> Unit = {}

    val MapControls: @Composable sd.b_2.() -> Unit = {}
}
