package app.ui2

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The activity that hosts this view: its context, unwrapped until a FragmentActivity is found;
 * null when the chain ends without one.
 */
internal fun View.findActivity(): FragmentActivity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}
