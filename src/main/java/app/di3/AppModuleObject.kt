package app.di3

import org.koin.core.module.Module

/** The call form that App uses for this package's module function (AppModule.kt). */
object AppModule {
    fun createModule(): Module = app.di3.createModule()
}
