// Stand-in for Mapbox Maps SDK for Android's style expressions (com.mapbox.maps.extension.style), which
// no registry here serves. An expression is an operator and its arguments; the few operators the app
// builds are evaluated against a feature by the map's feature queries.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

class Expression internal constructor(val operator: String, val arguments: List<Any?>) : Value() {

    /** The value of this expression for [feature]. */
    internal fun evaluate(feature: Feature): Any? = when (operator) {
        "literal" -> arguments[0]
        "has" -> feature.hasProperty(arguments[0] as String)
        "get" -> (feature.getProperty(arguments[0] as String) as? JsonPrimitive)?.let { primitive ->
            when {
                primitive.isBoolean -> primitive.asBoolean
                primitive.isNumber -> primitive.asNumber.toDouble()
                else -> primitive.asString
            }
        }
        "!" -> !((arguments[0] as Expression).evaluate(feature) as Boolean)
        "to-string" -> when (val value = (arguments[0] as Expression).evaluate(feature)) {
            null -> ""
            is Double -> if (value == Math.floor(value) && !value.isInfinite()) value.toLong().toString() else value.toString()
            else -> value.toString()
        }
        else -> throw UnsupportedOperationException("Expression \"$operator\" is not evaluated by this stand-in")
    }

    override fun toString(): String = "[\"$operator\", ${arguments.joinToString()}]"

    companion object {
        /** True when a feature has the property [key]. */
        fun has(key: String): Expression = Expression("has", listOf(key))

        /** The value of a feature's property [key], or null. */
        fun get(key: String): Expression = Expression("get", listOf(key))

        fun not(input: Expression): Expression = Expression("!", listOf(input))

        /** [input]'s value as text; null gives "". */
        fun toString(input: Expression): Expression = Expression("to-string", listOf(input))
    }
}
