package app.di.modules

import api.requests.GradeRepository
import app.injection.support.SortViewModel
import app.migration.PreferenceUpdater
import app.migration.ProfileSyncManager
import app.migration.TopRepository
import app.renvonex.SectorTopViewModel
import app.session.DefaultFilterSetter
import app.session.TopFilterChecker
import app.sync2.DeleteTopUseCase
import app.sync2.ToggleFavoriteUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.bin.SectorViewModel as BinSectorViewModel
import app.data.RouteCacheManager
import domain.SectorRepository
import sectors.SectorsViewModel

/**
 * The tops area's view models (a sector's tops list, the recycle bin's sector, the sort dialog)
 * and the services they and the change history (TopChangesFragment) take that no other module defines.
 */
val topsModule = module {
    factoryOf(::PreferenceUpdater) bind ToggleFavoriteUseCase::class
    factoryOf(::ProfileSyncManager)
    factoryOf(::TopFilterChecker)
    factoryOf(::DefaultFilterSetter)
    factoryOf(::GradeRepository)
    factoryOf(::RouteCacheManager) bind SectorRepository::class

    viewModelOf(::SectorTopViewModel)
    viewModelOf(::BinSectorViewModel)
    viewModelOf(::SortViewModel)
    viewModelOf(::SectorsViewModel)
}
