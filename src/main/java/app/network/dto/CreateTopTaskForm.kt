package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable id has no default, so callers must pass it, even as null.
 */
@Serializable
data class CreateTopTaskForm(
    private val id: Long?,
    @SerialName("top_form") private val topForm: TopForm,
    @SerialName("photo_forms") private val photoForms: List<PhotoForm>
) {
    companion object
}
