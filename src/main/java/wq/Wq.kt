/*
 * Applies an optional options block to a Koin definition by passing both to onOptions and
 * returning its result.
 */
package wq

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.dsl.onOptions

/** Koin's OptionDSL: a is onOptions. */
object a_2 {
    fun <T> a(definition: KoinDefinition<T>, options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> =
        definition.onOptions(options)
}
