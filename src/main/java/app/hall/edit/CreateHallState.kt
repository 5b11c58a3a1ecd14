/*
 * UI state for the hall form. Form holds the editable fields, an error for each checked field and
 * a loading flag. Created marks a finished save. Both keep the edit mode and the city name.
 */
package app.hall.edit

sealed class CreateHallState {

    abstract val isEditMode: Boolean
    abstract val cityName: String

    data class Form(
        override val isEditMode: Boolean = false,
        override val cityName: String = "",
        val loading: Boolean = false,
        val name: String = "",
        val nameError: String? = null,
        val owner: String = "",
        val address: String = "",
        val latLon: String = "",
        val latLonError: String? = null,
        val url: String = "",
        val urlError: String? = null,
        val description: String = ""
    ) : CreateHallState() {
        /**
         * Returns a copy with leading and trailing whitespace removed from name, owner, address,
         * latLon and url. Description keeps its inner and outer whitespace.
         */
        fun trimmed() = copy(
            name = name.trim(),
            owner = owner.trim(),
            address = address.trim(),
            latLon = latLon.trim(),
            url = url.trim()
        )
    }

    data class Created(
        override val isEditMode: Boolean,
        override val cityName: String
    ) : CreateHallState()
}
