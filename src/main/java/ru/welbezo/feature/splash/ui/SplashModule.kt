package ru.welbezo.feature.splash.ui

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * SplashViewModel, registered nowhere in the first commit; built with the splash package (it
 * waits for app.session.AppStartupInitializer), then joined to the app's modules beside shellModule.
 */
val splashModule = module {
    viewModelOf(::SplashViewModel)
}
