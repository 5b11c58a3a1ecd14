/*
 * Loads an image from a content URI into a Compose ImageBitmap through MediaStore.
 */
package media

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.sync.ImageBitmapLoader
import coil3.Uri
import coil3.toAndroidUri

class ContentUriBitmapLoader(private val context: Context) : ImageBitmapLoader {

    override fun load(uri: Uri): ImageBitmap {
        // Throws IllegalStateException unless the scheme equals the content scheme, before MediaStore
        // is queried.
        check(uri.scheme == ContentResolver.SCHEME_CONTENT)
        // The Coil URI is converted to an Android Uri, decoded on the calling thread, and the
        // Android bitmap is then wrapped for Compose.
        return MediaStore.Images.Media.getBitmap(context.contentResolver, uri.toAndroidUri()).asImageBitmap()
    }
}
