package app.di

import android.content.Context
import org.koin.core.module.Module

/** The call form that App uses for createAppModule (AppModules.kt). */
object AppModules {
    fun createAppModule(context: Context): Module = app.di.createAppModule(context)
}
