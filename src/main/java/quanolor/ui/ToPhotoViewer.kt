/*
 * Effect carrying image URLs, optional comments and a start position.
 */
package quanolor.ui

import kotlinx.collections.immutable.ImmutableList

data class ToPhotoViewer(
    val urls: ImmutableList<String>,
    val comments: ImmutableList<String?>,
    val position: Int,
) : TopDetailViewModel.Effect
