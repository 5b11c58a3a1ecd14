package app.profile

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of SettingsFragment (@AndroidEntryPoint): fills its @Inject fields from the app's
 * graph when it is first attached, before its view is created.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId) {

    override fun inject() {
        val fragment = this as SettingsFragment
        fragment.firebaseAnalytics = GlobalContext.get().get()
        fragment.localProfileRepository = GlobalContext.get().get()
        fragment.logoutUseCase = GlobalContext.get().get()
    }
}
