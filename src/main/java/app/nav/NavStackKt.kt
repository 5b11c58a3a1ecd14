/*
 * Writes a fragment list into a Bundle as a count plus a class name and argument bundle per index,
 * and rebuilds fresh instances from it by reflection. It also searches the parent chain for an
 * enclosing NavStackFragment.
 */
package app.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun restoreFragments(bundle: Bundle): List<Fragment> {
    val fragments = mutableListOf<Fragment>()
    // A missing count reads as 0, giving an empty list.
    val count = bundle.getInt("size")

    for (index in 0 until count) {
        val className = bundle.getString("fragClass_$index", "")
        val arg = bundle.getBundle("fragArg_$index")

        // A lookup failure becomes an IllegalStateException naming the class.
        val fragClazz = runCatching { Class.forName(className) }.getOrNull()
            ?: error("Failed to set root fragment: class '$className' not found.")
        if (!Fragment::class.java.isAssignableFrom(fragClazz)) {
            error("Failed to set root fragment: class '$className' for rootFragment is not subtype of Fragment")
        }
        // This requires a public no-argument constructor.
        val fragment = fragClazz.newInstance() as Fragment
        fragment.arguments = arg
        fragments.add(fragment)
    }

    return fragments
}

fun saveFragments(fragments: List<Fragment>): Bundle {
    return bundleOf("size" to fragments.size).also { bundle ->
        fragments.forEachIndexed { index, frag ->
            bundle.putString("fragClass_$index", frag::class.java.name)
            // Null arguments are stored and restored as null.
            bundle.putBundle("fragArg_$index", frag.arguments)
        }
    }
}

/**
 * The search starts at the parent, so the receiver itself never matches; a null tag returns the
 * nearest NavStackFragment ancestor.
 */
fun Fragment.findNavStack(tag: String? = null): NavStackFragment? {
    // find marked parent fragment
    var current = parentFragment

    while (current != null) {
        if (current is NavStackFragment) {
            if (tag == null || tag == current.tag) {
                return current
            }
        }
        current = current.parentFragment
    }
    return null
}

fun Fragment.findRootNavStack(): NavStackFragment? =
    this.findNavStack("ROOT_NAVIGATION_STACK_FRAGMENT")
