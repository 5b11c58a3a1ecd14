package ru.welbezo.ui.screens

import app.injection.InjectedActivity
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of MainActivity: fills its @Inject fields from the app's graph before the activity
 * is created.
 */
abstract class BaseActivity : InjectedActivity() {

    override fun inject() {
        val activity = this as MainActivity
        activity.parseDeeplinkAction = GlobalContext.get().get()
    }
}
