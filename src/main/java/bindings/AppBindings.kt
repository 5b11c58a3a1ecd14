package bindings

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Binds the application to the Koin graph that App starts, so definitions can ask for
 * androidContext() (the database, preferences, Firebase, resources).
 */
object AppBindings {
    fun bind(koinApplication: KoinApplication, context: Context) {
        koinApplication.androidContext(context)
    }
}
