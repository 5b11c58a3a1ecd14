package app.composefragment

import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of ComposeFragment: fills its @Inject fields from the app's graph when it is first
 * attached; the view models of the screens it hosts come from the same graph.
 */
abstract class BaseComposeFragment : InjectedFragment() {

    override fun inject() {
        val fragment = this as ComposeFragment
        fragment.scrollTopInteractor = GlobalContext.get().get()
        fragment.dateFormatter = GlobalContext.get().get()
    }
}
