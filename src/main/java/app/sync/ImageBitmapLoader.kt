package app.sync

import androidx.compose.ui.graphics.ImageBitmap
import coil3.Uri

/**
 * Loads a picture named by a URI into a bitmap that Compose can draw.
 */
interface ImageBitmapLoader {
    fun load(uri: Uri): ImageBitmap
}
