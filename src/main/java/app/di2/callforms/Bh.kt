package bh

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

/** Hilt's ApplicationContextModule: gives the component the application and its context. */
class ApplicationModule(private val applicationContext: Context) {
    fun provideContext(): Context = applicationContext

    fun provideApplication(): Application = Contexts.getApplication(applicationContext)
}
