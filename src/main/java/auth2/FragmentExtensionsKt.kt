/*
 * Sets a fragment's arguments bundle from key-value pairs and returns the same fragment so calls
 * can be chained.
 */
package auth2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun Fragment.putArguments(vararg pairs: Pair<String, Any?>): Fragment {
    this.arguments = bundleOf(*pairs)
    return this
}
