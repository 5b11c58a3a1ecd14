/*
 * Builds a Koin module that hands objects from the Hilt application component to Koin consumers.
 * The component entry point is fetched once from the application context. Each definition either
 * forwards a component accessor or builds a class by its constructor, taking the parameters from
 * the other definitions here by type. Definitions are looked up only when an instance is
 * requested, so their order in the block does not matter.
 */
package app.di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import auth2.AuthTokenProvider as PrefsAuthTokenProvider
import citieslist.CitiesListViewModel
import app.createtop.RoutePhotosViewModel
import app.feed.AssignmentRepository
import app.feed.PageSync
import app.migration.TopRepository as SectorSyncer
import feedback.SetAuthTokenUseCase as AnalyticsSync
import app.dalneria.ui.LocationViewModel
import app.hall.edit.HallEditViewModel
import feature.halls.hallslist.CityHallsViewModel
import app.dordaza.ui.HallMapViewModel
import app.sync.ImageBitmapLoader as ImageLoader
import media.ContentUriBitmapLoader
import auth.TokenProvider as AuthTokenProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import profile.ProfileViewModel
import app.sync4.ProfileSyncer
import app.sync3.NetworkSyncRepository
import app.sync3.UnifiedDtoRefresher
import app.session.LoginAnalyticsSync
import app.sync2.AssignmentSource as AssignmentSync
import app.sync2.DeleteFinishUseCase as LocalProfileSync
import app.sync2.CreateCommentUseCase as NetworkSync
import app.sync2.SyncSource as PageRefresh
import app.sync2.DeleteEstimatedGradeUseCase as ProfileSync
import app.sync2.DeleteTopUseCase as SectorSync
import app.sync2.DeleteCommentUseCase as UnifiedDtoRefresh
import app.sync2.AddFinishUseCase as UserDataSync
import sync.LocalProfileSyncer
import sync.UserDataSyncer

/**
 * Фабрика для создания Koin-модуля приложения.
 */
fun createAppModule(app: Context): Module {
    // Dependencies provided by the application component
    val component = EntryPointAccessors.fromApplication(app, AppComponent::class.java)

    // Every lambda inside this block closes over the component captured above.
    return module {
        single { component.appConfig() }
        // bind adds a second type, so requests for the aliased token provider interface get this
        // same single instance.
        single { PrefsAuthTokenProvider(component.userPreferencesRepository()) } bind AuthTokenProvider::class

        // factory runs its lambda on every request, so whether the returned object is shared
        // depends on the component's own scoping.
        factory { component.insertUnifiedDtoUseCase() }
        factory { component.networkErrorHandler() }
        // factoryOf builds a new object per request and resolves each constructor parameter with
        // get(). A parameter type missing from the loaded modules makes that request fail.
        factoryOf(::ContentUriBitmapLoader) bind ImageLoader::class
        factoryOf(::AssignmentRepository) bind AssignmentSync::class
        factoryOf(::SectorSyncer) bind SectorSync::class
        factoryOf(::NetworkSyncRepository) bind NetworkSync::class
        factoryOf(::UnifiedDtoRefresher) bind UnifiedDtoRefresh::class
        factoryOf(::UserDataSyncer) bind UserDataSync::class
        factoryOf(::LocalProfileSyncer) bind LocalProfileSync::class
        factoryOf(::ProfileSyncer) bind ProfileSync::class
        factoryOf(::PageSync) bind PageRefresh::class

        // single runs the accessor only on the first request and keeps that result for the life of
        // the Koin container.
        single { component.database() }
        single { component.localProfileRepository() }
        single { component.userPreferencesRepository() }
        single { component.makeNetworkRequestUseCase() }
        single { component.climbApi() }
        single { component.sectorRepository() }
        single { component.dataSyncRepository() }
        single { component.citiesRepository() }
        single { component.dataSyncRepository() }
        single { component.appStateUpdater() }
        single { component.syncRepository() }
        single { component.russianNameGenerator() }
        single { component.analyticsTracker() }
        single { component.localProfileReporter() }
        single { component.gradeRepository() }

        // The view models below are plain factories, so each request yields a fresh instance wired
        // from the definitions above.
        factoryOf(::LoginAnalyticsSync) bind AnalyticsSync::class
        factoryOf(::HallMapViewModel)
        factoryOf(::HallEditViewModel)
        factoryOf(::LocationViewModel)
        factoryOf(::RoutePhotosViewModel)
        factoryOf(::CitiesListViewModel)
        factoryOf(::ProfileViewModel)
        factoryOf(::CityHallsViewModel)
    }
}
