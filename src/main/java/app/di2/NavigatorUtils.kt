package app.di2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

@Composable
fun useFragmentViewModelStore(): @Composable (Navigator) -> Unit {
    // Throws if no owner is provided, and check throws if it is a screen's own owner.
    val fragment = LocalViewModelStoreOwner.current!!
    check(fragment !is AndroidScreenLifecycleOwner)

    return { navigator ->
        SlideTransition(navigator) { screen ->
            CompositionLocalProvider(LocalViewModelStoreOwner provides fragment) {
                screen.Content()
            }
        }
    }
}
