/*
 * Wraps a string as a Qualifier whose equality, hashing and text form depend on that string alone.
 */
package app.named

class NamedValue(override val value: String) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedValue) return false

        // Equal strings mean equal values, matching hashCode for map keys.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
