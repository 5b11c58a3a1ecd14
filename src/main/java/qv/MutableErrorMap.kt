package qv

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.network.error.ErrorCode

/**
 * Some form errors might be issued in  many ways:
 * [global] - List of common errors that can't be associated with a
 * certain field.
 * [fields] - Error that can be associated with certain field by form's field ID.
 */
@Serializable
@SerialName("ru.welbezo.network.errors.MutableErrorMap")
data class MutableErrorMap(
    val global: List<ErrorField>,
    val fields: HashMap<String, MutableList<ErrorField>>, // fieldId to errors
) {

    /**
     * Returns false when the field has no entry at all.
     */
    fun hasError(field: String, errorId: Int): Boolean {
        return fields[field]?.any { validationError: ErrorField -> validationError.id == errorId } ?: false
    }

    /**
     * Does nothing when the field or a matching error is absent. Otherwise it takes only the first
     * error with that id and passes its text to cb.
     */
    fun consumeError(field: String, errorCode: ErrorCode, cb: (String) -> Unit) {
        fields[field]?.let { errors: List<ErrorField> ->
            val errorToConsume: ErrorField? = errors.find { errorField: ErrorField -> errorField.id == errorCode.id() }

            if (errorToConsume != null) {
                // cb runs before removal, so it still sees the error in the map.
                cb(errorToConsume.text)
                fields[field]!!.remove(errorToConsume)

                // drop fields which have no validation errors left
                if (fields[field]!!.isEmpty()) {
                    // Drops the emptied entry so that no field is left holding an empty list.
                    fields.remove(field)
                }
            }
        }
    }
}
