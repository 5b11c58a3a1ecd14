package touch

import android.view.View
import app.graphics.path.Figure

/**
 * A drawing tool of the photo editor: turns touches into a figure, reporting it when it is
 * created and each time it changes.
 */
abstract class ToolDrawer : View.OnTouchListener {

    abstract fun onCreate(drawable: Figure)

    abstract fun onUpdate(drawable: Figure)
}
