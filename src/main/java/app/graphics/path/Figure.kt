package app.graphics.path

import android.graphics.Canvas

/**
 * A mark drawn over a photo in the editor, kept in bitmap coordinates.
 */
abstract class Figure {

    abstract fun draw(canvas: Canvas)

    /**
     * Called before the photo is turned a quarter left; width and height are the photo's size
     * before the turn.
     */
    abstract fun onSizeChanged(width: Int, height: Int)
}
