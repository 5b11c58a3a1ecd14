package app.di.modules

import app.di.AppModule
import app.session.DefaultFilterSetter
import app.session.LogoutFirebaseAuthUiUseCase
import app.session.LogoutUseCase
import auth.Logout
import login.LoginNavigator
import navigation.NavigationTarget
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What the start needs and the first commit registers nowhere in Koin (the Hilt graph built these
 * from their constructors): the logout that BadResponseHandler and NetworkErrorHandler run, and
 * what it asks for.
 */
val startModule = module {
    factory { DefaultFilterSetter(get()) }
    factory { LogoutFirebaseAuthUiUseCase(androidContext()) }
    factory<NavigationTarget> { AppModule.navigationTarget(LoginNavigator(androidContext())) }
    factory { LogoutUseCase(get(), get(), get(), get(), get(), get()) } bind Logout::class
}
