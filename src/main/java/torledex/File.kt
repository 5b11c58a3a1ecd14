/*
 * Holds a file's name, its Uri and an optional selected index.
 */
package torledex

import android.net.Uri

data class File(
    val name: String,
    val uri: Uri,
    val selectedIndex: Int?,
)
