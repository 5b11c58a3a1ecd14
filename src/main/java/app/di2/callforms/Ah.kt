// Call forms of the served Hilt runtime that app/di2/BaseApplication.java (a Hilt-generated
// application base) is written in (PLAN.md decision 2).
package ah

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Hilt's ComponentSupplier: builds the application component when first asked. */
interface Supplier : ComponentSupplier

/** Hilt's ApplicationComponentManager: get() is generatedComponent(), built once. */
class Lazy(supplier: Supplier) {
    private val manager = ApplicationComponentManager(supplier)

    fun get(): Any = manager.generatedComponent()
}
