package app.injection

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Shared part of the Hilt-style fragment bases (each package's BaseFragment, BaseComposeFragment):
 * the @Inject fields of the fragment are filled from the app's Koin graph by [inject] when it is
 * first attached, and view models come from Koin where it defines them.
 */
abstract class InjectedFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once per instance: a fragment attached again keeps what it was given the first time.
        if (!injected) {
            injected = true
            inject()
        }
    }

    /** Fills the fragment's @Inject fields; the fragment has none unless this is overridden. */
    protected open fun inject() {
    }

    private val viewModelFactory by lazy { KoinViewModelFactories(super.defaultViewModelProviderFactory) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
}
