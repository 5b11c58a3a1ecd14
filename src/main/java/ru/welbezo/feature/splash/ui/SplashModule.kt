package ru.welbezo.feature.splash.ui

import app.di.AppModule
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * What the splash screen fetches and no other Koin module registers: SplashViewModel,
 * and the FirebaseRemoteConfig of SplashActivity's @Inject field (as the Hilt provider did, a new
 * read of AppModule.remoteConfig on every request). Built with the splash package (it waits for
 * app.session.AppStartupInitializer), then joined to the app's modules beside shellModule.
 */
val splashModule = module {
    viewModelOf(::SplashViewModel)
    factory { AppModule.remoteConfig }
}
