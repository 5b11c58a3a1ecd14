package app.avatar

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.exifinterface.media.ExifInterface
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer
import java.io.IOException

/** Reads the EXIF tags of picture files. */
internal object ExifSource

/** A picture's EXIF tags. */
internal class ExifMetadata(private val exif: ExifInterface) {
    /** The tag's number, or null when the picture does not have it. */
    operator fun get(tag: String): Int? = exif.getAttributeInt(tag, -1).takeIf { it != -1 }
}

/** The EXIF tags that the avatar editor reads. */
internal object ExifTags {
    const val orientation = ExifInterface.TAG_ORIENTATION
}

/** The EXIF tags of the picture at path, or null when it has none or cannot be read. */
internal fun ExifSource.readMetadata(path: Path): ExifMetadata? = try {
    ExifMetadata(ExifInterface(path.toString()))
} catch (e: IOException) {
    null
}

internal fun pathOf(path: String): Path = path.toPath()

/** How a picture is stored relative to upright, by its EXIF orientation value (1 to 8). */
internal enum class Orientation(val value: Int) {
    STANDARD(1),
    MIRROR_HORIZONTAL(2),
    UPSIDE_DOWN(3),
    MIRROR_VERTICAL(4),
    MIRROR_HORIZONTAL_AND_ROTATE_LEFT(5),
    ROTATE_RIGHT(6),
    MIRROR_HORIZONTAL_AND_ROTATE_RIGHT(7),
    ROTATE_LEFT(8);

    companion object {
        /** The orientation with this EXIF value, or null for a value outside 1 to 8. */
        fun fromValue(value: Int): Orientation? = entries.firstOrNull { it.value == value }
    }
}

/** The part of the bitmap inside rect, as a new bitmap of rect's size. */
internal fun ImageBitmap.crop(rect: IntRect): ImageBitmap {
    val cropped = ImageBitmap(rect.width, rect.height)
    Canvas(cropped).drawImageRect(
        image = this,
        srcOffset = rect.topLeft,
        srcSize = IntSize(rect.width, rect.height),
        dstOffset = IntOffset.Zero,
        dstSize = IntSize(rect.width, rect.height),
        paint = Paint(),
    )
    return cropped
}

/** Writes the bitmap to file as a JPEG of the given quality (0 to 100), replacing the file. */
internal fun ImageBitmap.writeJpeg(quality: Int, file: Path) {
    FileSystem.SYSTEM.sink(file).buffer().outputStream().use { out ->
        asAndroidBitmap().compress(Bitmap.CompressFormat.JPEG, quality, out)
    }
}
