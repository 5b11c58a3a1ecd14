package app.di.params

import reflection.KClassRef

open class DefinitionParameters(_values: List<Any?> = ArrayList(),
                                private val preferFirst: Boolean? = null) {
    val values: List<Any?> = _values
    private var index: Int = 0

    /**
     * Scans from the start regardless of the current position and never advances, so repeated
     * calls can return the same value.
     */
    private fun findFirstMatch(clazz: KClassRef): Any? {
        for (value in values) {
            if(clazz.isInstance(value)) {
                return value
            }
        }
        return null
    }

    // Takes the value at the current position and moves on when it matches
    private fun takeCurrent(clazz: KClassRef) = values[index].takeIf(clazz::isInstance)?.apply { advance() }

    // null: indexed value first, then any matching value; true: indexed only; false: any matching only
    open fun<F> resolve(clazz: KClassRef): F? = if(values.isEmpty()) null else when(preferFirst) {
        null -> (takeCurrent(clazz) ?: findFirstMatch(clazz)) as F?
        true -> takeCurrent(clazz) as F?
        false -> findFirstMatch(clazz) as F?
    }

    fun advance() {
        // Stops at the last index, so once the end is reached the last value keeps being offered
        // on later calls.
        if (index < values.lastIndex) index ++
    }
    override fun toString(): String = buildString {
        append("DefinitionParameters")
        append(values.toList())
    }
}
