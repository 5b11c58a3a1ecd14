package app.tabs

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of TabBarFragment: fills its @Inject fields from the app's graph when it is first
 * attached, before its onCreate builds the tab stacks.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId) {

    override fun inject() {
        val fragment = this as TabBarFragment
        fragment.featureFlags = GlobalContext.get().get()
        fragment.userPreferencesRepository = GlobalContext.get().get()
        fragment.errorReporter = GlobalContext.get().get()
        fragment.scrollTopInteractor = GlobalContext.get().get()
    }
}
