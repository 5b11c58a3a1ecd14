/*
 * Koin module that binds a new FlipperConfigurer whenever HttpEngineConfigurator is requested.
 */
package app.network

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun createAppConfigModule() = module {
    factoryOf(::FlipperConfigurer) bind HttpEngineConfigurator::class
}
