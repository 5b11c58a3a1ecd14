package app.fragments

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import org.koin.core.context.GlobalContext

/**
 * The component that InjectableFragment asks for, in the place of Hilt's generated fragment
 * component: its FragmentInjector fills SectorSelectorFragment's @Inject fields through
 * FragmentFieldInjector from the app's Koin graph.
 */
internal class KoinFragmentComponentManager(fragment: Fragment) : FragmentComponentManager(fragment) {

    private val injector = object : FragmentInjector {
        override fun inject(fragment: SectorSelectorFragment) {
            val koin = GlobalContext.get()
            FragmentFieldInjector.setDispatchField(fragment, koin.get())
            FragmentFieldInjector.setNavigationField(fragment, koin.get())
        }
    }

    override fun generatedComponent(): Any = injector
}
