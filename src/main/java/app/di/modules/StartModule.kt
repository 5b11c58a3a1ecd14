package app.di.modules

import app.di.AppModule
import app.migration.MigrationRunner
import app.session.AppStartupInitializer
import app.session.DefaultFilterSetter
import app.session.LogoutFirebaseAuthUiUseCase
import app.session.LogoutUseCase
import app.session.SyncWelbezoDataUseCase
import app.session.TopFilterCleaner
import app.shared.InitializeSharedModulesUseCase
import feedback.LoadLoggedUserUseCase
import auth.Logout
import login.LoginNavigator
import navigation.NavigationTarget
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What the start needs and no other Koin module registers (the Hilt graph built these
 * from their constructors): the logout that BadResponseHandler and NetworkErrorHandler run, the
 * start-up steps that the splash screen runs (AppStartupInitializer), the signed-in user's sync, and
 * what they ask for.
 */
val startModule = module {
    factory { DefaultFilterSetter(get()) }
    factory { LogoutFirebaseAuthUiUseCase(androidContext()) }
    factory<NavigationTarget> { AppModule.navigationTarget(LoginNavigator(androidContext())) }
    factory { LogoutUseCase(get(), get(), get(), get(), get(), get()) } bind Logout::class
    factory { TopFilterCleaner(get(), get()) }
    factory { MigrationRunner(androidContext(), AppModule.sharedPreferences(androidContext()), get()) }
    factory { InitializeSharedModulesUseCase(get()) }
    factory { AppStartupInitializer(get(), get(), get(), get()) }
    factory { SyncWelbezoDataUseCase(get(), get(), get(), get()) } bind LoadLoggedUserUseCase::class
    // The stored sectors that TopRepository (the tops list, a top, a hall's statistics) reads.
}
