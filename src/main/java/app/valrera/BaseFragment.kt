package app.valrera

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of DraftTopFragment: fills its @Inject fields from the app's graph when it is first
 * attached.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId) {

    override fun inject() {
        val fragment = this as DraftTopFragment
        fragment.dateFormatter = GlobalContext.get().get()
        fragment.errorReporter = GlobalContext.get().get()
    }
}
