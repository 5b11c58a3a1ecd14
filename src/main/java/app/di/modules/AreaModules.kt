package app.di.modules

import org.koin.core.module.Module
import ru.welbezo.feature.splash.ui.splashModule

/**
 * The area modules (app/di/modules/<Area>Module.kt: view models and services that the first
 * commit registers nowhere), loaded by App beside app/di3's and app/di's modules; one line each.
 */
val areaModules: List<Module> = listOf(
    startModule,
    shellModule,
    splashModule,
    accountModule,
    placesModule,
    topsModule,
    createModule,
    peopleModule,
)
