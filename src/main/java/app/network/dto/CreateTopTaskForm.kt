package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable parentId (sent as id) has no default, so callers must pass it, even as null.
 */
@Serializable
data class CreateTopTaskForm(
    @SerialName("id") private val parentId: Long?,
    @SerialName("top_form") private val top: TopForm,
    @SerialName("photo_forms") private val photos: List<PhotoForm>
) {
    companion object
}
