/*
 * Detects file URIs whose last path segment has the last-edit-image prefix.
 */
package app.common

import android.net.Uri

fun Uri.isLastEditImage(): Boolean =
    scheme == "file" && lastPathSegment?.startsWith("last_edit_image_") == true
