package app.di.modules

import app.data.RouteCacheManager
import domain.SectorRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What the moderation jobs reach through the hall screen and that no other module defines: the
 * stored sectors (app.migration.TopRepository asks for them).
 */
val moderationModule = module {
    factoryOf(::RouteCacheManager) bind SectorRepository::class
}
