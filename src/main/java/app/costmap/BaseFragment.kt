package app.costmap

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment
import org.koin.core.context.GlobalContext

/**
 * Hilt-style base of CostMapFragment (@AndroidEntryPoint): fills its @Inject field from the app's
 * graph when it is first attached, before its view is created.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId) {

    override fun inject() {
        (this as CostMapFragment).gradeRepository = GlobalContext.get().get()
    }
}
