package quanolor

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of TopFragment: fills the fields it reads (errorReporter, dateFormatter) from the
 * app's graph when it is first attached.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId) {

    override fun inject() {
        val fragment = this as TopFragment
        fragment.errorReporter = GlobalContext.get().get()
        fragment.dateFormatter = GlobalContext.get().get()
    }
}
