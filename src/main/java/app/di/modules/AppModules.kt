package app.di.modules

import app.config2.applyConfig
import app.deeplink.AppLinks
import app.deeplink.DeepLinkRouter
import app.koin.BeanDefinition
import app.koin.Kind
import app.koin.KoinDefinition
import app.moduleutil.buildModule
import instance.FactoryInstanceFactory
import instance.SingleInstanceFactory
import module.Module
import registry.Qualifiers

fun appModule(): Module = buildModule {
    // Singleton definition, registered eagerly when the module is created at start
    val singleFactory = SingleInstanceFactory(
        BeanDefinition(
            Qualifiers.rootQualifier,
            AppLinks::class,
            null,
            { AppLinks() },
            Kind.Singleton,
            emptyList()
        )
    )
    // Indexes the definition under AppLinks, so lookups by that type find this singleton.
    indexType(singleFactory)
    // Only eager singles are queued here; the instance is then built when eager instances are
    // created at start.
    if (createdAtStart) {
        prepareEagerCreation(singleFactory)
    }
    applyConfig(KoinDefinition(this, singleFactory), null)

    // Factory kind builds a new DeepLinkRouter on every resolution, so it needs no eager step.
    val factoryFactory = FactoryInstanceFactory(
        BeanDefinition(
            Qualifiers.rootQualifier,
            DeepLinkRouter::class,
            null,
            { DeepLinkRouter() },
            Kind.Factory,
            emptyList()
        )
    )
    indexType(factoryFactory)
    KoinDefinition(this, factoryFactory)
}
