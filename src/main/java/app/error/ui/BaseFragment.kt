package app.error.ui

import androidx.annotation.LayoutRes
import app.injection.InjectedFragment

/**
 * Hilt-style base of NotificationFragment, which has no @Inject fields.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : InjectedFragment(contentLayoutId)
