package app.injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Shared part of the Hilt-style activity bases (each package's BaseActivity): the @Inject fields of
 * the activity are filled from the app's Koin graph by [inject] before the activity is created, so
 * they are ready in onCreate, and view models come from Koin where it defines them.
 */
abstract class InjectedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    /** Fills the activity's @Inject fields; the activity has none unless this is overridden. */
    protected open fun inject() {
    }

    private val viewModelFactory by lazy { KoinViewModelFactories(super.defaultViewModelProviderFactory) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
}
