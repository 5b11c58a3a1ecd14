package app.di

// The call forms that createAppModule (AppModules.kt) reads the entry point with: each is the
// AppComponent property of that name (apiConfig for appConfig()).

fun AppComponent.appConfig() = apiConfig

fun AppComponent.userPreferencesRepository() = userPreferencesRepository

fun AppComponent.insertUnifiedDtoUseCase() = insertUnifiedDtoUseCase

fun AppComponent.networkErrorHandler() = networkErrorHandler

fun AppComponent.database() = database

fun AppComponent.localProfileRepository() = localProfileRepository

fun AppComponent.makeNetworkRequestUseCase() = makeNetworkRequestUseCase

fun AppComponent.climbApi() = climbApi

fun AppComponent.sectorRepository() = sectorRepository

fun AppComponent.dataSyncRepository() = dataSyncRepository

fun AppComponent.citiesRepository() = citiesRepository

fun AppComponent.appStateUpdater() = appStateUpdater

fun AppComponent.syncRepository() = syncRepository

fun AppComponent.russianNameGenerator() = russianNameGenerator

fun AppComponent.analyticsTracker() = analyticsTracker

fun AppComponent.localProfileReporter() = localProfileReporter

fun AppComponent.gradeRepository() = gradeRepository
