package sectors

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment

/**
 * Hilt-style base of SectorsFragment, which has no @Inject fields; its view model comes from the
 * app's graph.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId)
