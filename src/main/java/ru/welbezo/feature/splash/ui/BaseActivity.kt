package ru.welbezo.feature.splash.ui

import app.injection.InjectedActivity
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of SplashActivity: fills its @Inject fields from the app's graph before the
 * activity is created.
 */
abstract class BaseActivity : InjectedActivity() {

    override fun inject() {
        val activity = this as SplashActivity
        activity.remoteConfig = GlobalContext.get().get()
    }
}
