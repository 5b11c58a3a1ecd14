/*
 * Builds the Koin module for three services, each taking one constructor argument resolved with
 * get() and also bound under a second type that callers can request.
 */
package app.di3

import app.config.ConfigRepository
import app.config.ConfigStore
import app.usecase.CountryCodeProvider
import app.usecase.GetSuggestedCountryCodesUseCase
import app.vibration.VibratorHelper
import app.vibration.VibratorService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object ServiceModule {
fun createModule(): Module {
    return module {
        // VibratorHelper - singleton
        single { VibratorHelper(get()) } bind VibratorService::class

        // ConfigStore - factory
        factory { ConfigStore(get()) } bind ConfigRepository::class

        // CountryCodeProvider - factory
        factory { CountryCodeProvider(get()) } bind GetSuggestedCountryCodesUseCase::class
    }
}
}
