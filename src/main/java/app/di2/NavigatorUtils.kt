package app.di2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

@Composable
fun useFragmentViewModelStore(): @Composable (Navigator) -> Unit {
    // Throws if no owner is provided, and check throws if it is a b7.a_2.
    val fragment = LocalViewModelStoreOwner.current!!
    check(fragment !is b7.a_2)

    return { navigator ->
        SlideTransition(navigator) { screen ->
            CompositionLocalProvider(LocalViewModelStoreOwner provides fragment) {
                screen.Content()
            }
        }
    }
}
