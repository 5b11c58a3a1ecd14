/*
 * Pairs a Module with a Factory of T as one immutable value.
 */
package app.koin

import app.factory.Factory
import app.module.Module

data class KoinDefinition<T>(
    val module: Module,
    val factory: Factory<T>,
)
