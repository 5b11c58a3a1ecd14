// Stand-in for androidx.fragment:fragment-compose (AndroidFragment), which no registry here serves.
// Hosts a fragment of the given class in a FragmentContainerView with a generated id, added through
// the FragmentManager of the nearest Fragment (its child manager) or FragmentActivity; the fragment's
// state is kept while the composable leaves and rejoins the composition. Only the parameters that
// the app passes (modifier, arguments, onUpdate) are rebuilt.
package androidx.fragment.compose

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * Shows a fragment of type [T], made by the FragmentManager's fragment factory with [arguments];
 * [onUpdate] is called with the fragment once it is added.
 */
@Composable
inline fun <reified T : Fragment> AndroidFragment(
    modifier: Modifier = Modifier,
    arguments: Bundle = Bundle.EMPTY,
    noinline onUpdate: (T) -> Unit = { },
) {
    AndroidFragment(T::class.java, modifier, arguments, onUpdate)
}

/**
 * Shows a fragment of class [clazz], made by the FragmentManager's fragment factory with [arguments];
 * [onUpdate] is called with the fragment once it is added. The fragment is removed when this leaves
 * the composition, its saved state kept for the next time.
 */
@Composable
fun <T : Fragment> AndroidFragment(
    clazz: Class<T>,
    modifier: Modifier = Modifier,
    arguments: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = { },
) {
    val updateCallback = rememberUpdatedState(onUpdate)
    val containerId = rememberSaveable { View.generateViewId() }
    val savedState = rememberSaveable { mutableStateOf<Fragment.SavedState?>(null) }
    val view = LocalView.current
    val context = LocalContext.current
    val fragmentManager = remember(view) { FragmentManager.findFragmentManager(view) }
    val container = remember(context, containerId) { FragmentContainerView(context).apply { id = containerId } }

    AndroidView(factory = { container }, modifier = modifier)

    DisposableEffect(fragmentManager, clazz, container) {
        // Added while the state is saved, so removed on dispose even then.
        var removeEvenIfStateIsSaved = false
        val fragment = fragmentManager.findFragmentById(containerId)
            ?: fragmentManager.fragmentFactory.instantiate(context.classLoader, clazz.name).apply {
                setInitialSavedState(savedState.value)
                setArguments(arguments)
                val transaction = fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(container, this, "$containerId")
                if (fragmentManager.isStateSaved) {
                    removeEvenIfStateIsSaved = true
                    transaction.commitNowAllowingStateLoss()
                } else {
                    transaction.commitNow()
                }
            }
        // A fragment kept from an earlier composition (its host's view came back from the back
        // stack) waits for its container to be shown again.
        fragmentManager.onContainerAvailable(container)
        @Suppress("UNCHECKED_CAST")
        updateCallback.value(fragment as T)
        onDispose {
            savedState.value = fragmentManager.saveFragmentInstanceState(fragment)
            if (removeEvenIfStateIsSaved) {
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            } else if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }
    }
}
