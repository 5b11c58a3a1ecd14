package app.injection.support

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.injection.KoinViewModelFactories
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of SortDialogFragment over the app's Koin graph (InjectableSupportFragment is its
 * Hilt form): its fields are filled through SupportFragmentInjector when it is first attached, and
 * its view model comes from Koin.
 */
abstract class SupportDialogFragment : DialogFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once per instance, like the Hilt form.
        if (!injected) {
            injected = true
            koinSupportFragmentInjector.injectSupportFragment(this as SortDialogFragment)
        }
    }

    private val viewModelFactory by lazy { KoinViewModelFactories(super.defaultViewModelProviderFactory) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
}

/** SupportFragmentInjector that takes each field's value from Koin and sets it with SupportFragmentFields. */
private val koinSupportFragmentInjector = SupportFragmentInjector { fragment ->
    val koin = GlobalContext.get()
    SupportFragmentFields.injectLocalProfileRepository(fragment, koin.get())
    SupportFragmentFields.injectUserPreferencesRepository(fragment, koin.get())
}
