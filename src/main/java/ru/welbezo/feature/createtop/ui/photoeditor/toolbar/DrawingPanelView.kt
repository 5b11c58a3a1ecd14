/*
 * Wraps the DrawingPanel composable in a classic View and forwards each toolbar action it emits to
 * a settable callback.
 */
package ru.welbezo.feature.createtop.ui.photoeditor.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.drawer.DrawingPanel
import app.drawer.ToolbarAction

class DrawingPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Read on every action rather than captured once, so it can be set after inflation; while
     * null, actions are ignored.
     */
    var onSingleAction: ((ToolbarAction) -> Unit)? = null

    @Composable
    override fun Content() {
        DrawingPanel { action ->
            onSingleAction?.invoke(action)
        }
    }

}
