package rankings.ui

import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of RankingsScreenFragment: fills its @Inject field from the app's graph when it
 * is first attached; the ratings view model comes from the same graph.
 */
abstract class InjectableFragment : InjectedFragment() {

    override fun inject() {
        val fragment = this as RankingsScreenFragment
        fragment.scrollTopInteractor = GlobalContext.get().get()
    }
}
