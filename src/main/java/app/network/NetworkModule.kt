/*
 * Koin module that creates the mappers fresh for each injection, shares one ApiService and one
 * HttpApiClient, and includes the engine configurer binding.
 */
package app.network

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

fun createNetworkModule() = module {
    factoryOf(::ErrorResponseHandler)
    factoryOf(::ErrorMapper)

    singleOf(::ApiService)

    singleOf(::HttpApiClient)
    includes(createAppConfigModule())
}
