package media

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.sync.ImageBitmapLoader
import d8.g0_2
import d8.i0_2

class ContentUriBitmapLoader(private val context: Context) : ImageBitmapLoader {

    override fun load(uri: g0_2): ImageBitmap {
        // Throws IllegalStateException unless uri.c() equals the content scheme, before MediaStore
        // is queried.
        check(uri.c() == ContentResolver.SCHEME_CONTENT)
        return MediaStore.Images.Media.getBitmap(context.contentResolver, i0_2.a(uri)).asImageBitmap()
    }
}
