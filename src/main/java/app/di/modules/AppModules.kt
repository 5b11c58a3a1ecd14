package app.di.modules

import ps.WebLinks as AppLinks
import app.deeplink.DeepLinkRouter
import org.koin.core.module.Module
import org.koin.dsl.module

fun appModule(): Module = module {
    // Singleton definition, registered eagerly when the module is created at start
    single { AppLinks() }
    // Indexes the definition under AppLinks, so lookups by that type find this singleton.
    // Only eager singles are queued here; the instance is then built when eager instances are
    // created at start.

    // Factory kind builds a new DeepLinkRouter on every resolution, so it needs no eager step.
    factory { DeepLinkRouter() }
}
