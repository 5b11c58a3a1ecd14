/*
 * Avatar screen state; defaults mean uninitialized, with no bitmap, no preview and Initial status.
 */
package app.avatar

import androidx.compose.ui.graphics.ImageBitmap

data class UpdateState(
    val initialized: Boolean = false,
    val imageBitmap: ImageBitmap? = null,
    val preview: String? = null,
    val updateStatus: AvatarUpdateState = AvatarUpdateState.Initial,
)
