/*
 * Helpers for applying optional value mappings: a null mapping returns the input unchanged. Also
 * included are converters between packed long representations.
 */
package hh

import app.serialization2.PropertyProvider
import jh.HallInfoViewModel
import k3.b1_2
import t2.g_2
import t2.m_2
import t2.n_2

object ColorMapping {

    private val DEFAULT_SCALE = b1_2.a(1.0F, 1.0F)

    @JvmStatic
    fun evaluateOr(mapping: ValueMapping?, value: Any?, state: PropertyProvider): Any? {
        return if (mapping != null) evaluate(mapping, state, value) else value
    }

    @JvmStatic
    fun evaluate(mapping: ValueMapping, state: PropertyProvider, value: Any?): Any? {
        return mapping.map(state, value)
    }

    @JvmStatic
    fun mapValue(mapping: ValueMapping, from: (Any?) -> Any?, to: (Any?) -> Any?): ValueMapping =
            ValueMapping { state, value ->
                from.invoke(evaluateOr(mapping, to.invoke(value), state))
            }

    @JvmStatic
    fun identityPacked(l: Long): Long {
        return l
    }

    @JvmStatic
    fun packedToOffset(l: Long): Long {
        // Rebuilds a packed long from the two components that g_2.m and g_2.n read from the input.
        return n_2.a(g_2.m(l), g_2.n(l))
    }

    @JvmStatic
    fun identityPacked2(l: Long): Long {
        return l
    }

    @JvmStatic
    fun packedToSize(l: Long): Long {
        return HallInfoViewModel.pack(m_2.i(l), m_2.g(l))
    }
}
