package app.avatar

import u2.i4_2

/**
 * Defaults describe a screen not yet initialized: no bitmap, no preview, Initial status.
 */
data class State(
    val initialized: Boolean = false,
    val imageBitmap: i4_2? = null,
    val preview: String? = null,
    val updateStatus: AvatarUpdateState = AvatarUpdateState.Initial,
)
