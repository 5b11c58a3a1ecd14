/*
 * Builds DefinitionParameters, either empty or holding the given values in order.
 */
package app.di.params

fun empty() = DefinitionParameters()

fun of(vararg parameters: Any?) = DefinitionParameters(parameters.toList())
