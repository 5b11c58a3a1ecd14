package app.fragment

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of TopChangesFragment over the app's Koin graph (ComponentFragment is its Hilt
 * form): when first attached, its fields are filled through FragmentInjector.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : InjectedFragment(contentLayoutId) {

    override fun inject() {
        koinFragmentInjector.inject(this as TopChangesFragment)
    }
}

/** FragmentInjector that takes each field's value from Koin and sets it with FragmentFieldInjector. */
private val koinFragmentInjector = FragmentInjector { fragment ->
    val koin = GlobalContext.get()
    FragmentFieldInjector.injectDatabase(fragment, koin.get())
    FragmentFieldInjector.injectCoordinator(fragment, koin.get())
    FragmentFieldInjector.injectRepository(fragment, koin.get())
}
