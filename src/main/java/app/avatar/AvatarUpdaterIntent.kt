package app.avatar

import f4.p_2

sealed interface AvatarUpdaterIntent {
    /**
     * DoneClicked carries the image rectangle and the selection together in one intent.
     */
    data class DoneClicked(val imageRect: p_2, val selection: p_2) : AvatarUpdaterIntent
    data object PreviewConfirmed : AvatarUpdaterIntent
    data object PreviewCancelled : AvatarUpdaterIntent
}
