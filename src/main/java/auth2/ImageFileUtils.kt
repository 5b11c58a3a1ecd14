/*
 * Provides two independent helpers: one builds random alphanumeric IDs and the other writes
 * bitmaps to JPEG files.
 */
package auth2

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom

object ImageFileUtils {

    private const val ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    private val random = SecureRandom()

    fun generateId(length: Int?): String {
        // A null length throws NullPointerException, and a length of 0 gives an empty string.
        val buffer = StringBuilder(length!!)
        for (i in 0 until length) {
            // Each character is drawn uniformly from the 62 characters by SecureRandom.
            buffer.append(ALPHABET[random.nextInt(ALPHABET.length)])
        }
        return buffer.toString()
    }

    /**
     * true only means the file opened, compressed and closed without exception; errors are printed,
     * and give false.
     */
    fun saveAsJpeg(
        file: File, bitmap: Bitmap
    ): Boolean {
        var fos: FileOutputStream? = null
        var written = false
        try {
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)
            // This is reached only if compress returned without throwing.
            written = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // fos stays null when opening the file threw, so there is nothing to close and false is
        // returned.
        if (fos != null) {
            try {
                fos.close()
                // If closing throws, control falls through to false even when compression
                // succeeded.
                return written
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }
}
