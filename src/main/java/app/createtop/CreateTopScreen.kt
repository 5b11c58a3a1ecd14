/*
 * A Voyager screen that shows CreateTopFragment inside a Material 3 Scaffold and passes picked
 * photo URIs to a RoutePhotosViewModel. Content gets the fragment that hosts this composition and
 * resolves the view model through Koin with args as its parameter. onResults uses that view model,
 * so it can run only after Content's effect has set it.
 */
package app.createtop

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.koin.core.parameter.parametersOf
import app.gallery.FlatPhotoPickerScreen
import org.koin.android.ext.android.getKoinScope
import torledex.FilePickerScreen
import androidx.fragment.compose.AndroidFragment
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import theme.ColorsProvider
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

internal class CreateTopScreen(private val args: RoutePhotosViewModel.RouteArgs) : Screen,
    FlatPhotoPickerScreen.UriResultListener,
    FilePickerScreen.ResultListener {

    /**
     * Kept out of Java serialization of the screen, so after a restore it is unset until Content
     * runs again.
     */
    @Transient
    private lateinit var viewModel: RoutePhotosViewModel

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val view = LocalView.current
        LaunchedEffect(Unit) {
            // Throws if the composition's view is not inside a fragment.
            val fragment = FragmentManager.findFragment<Fragment>(view)
            // Resolved in that fragment's viewModelStore, so later resolves of this class in the
            // same store return the same instance while the store lives.
            viewModel = resolveViewModel(
                RoutePhotosViewModel::class,
                fragment.viewModelStore,
                extras = fragment.defaultViewModelCreationExtras,
                qualifier = null,
                scope = fragment.getKoinScope(),
                parameters = { parametersOf(args) }
            )
        }
        Scaffold(
            containerColor = ColorsProvider.colors.background,
            contentWindowInsets = WindowInsets.systemBars
        ) {
            // The update lambda hands the current Voyager navigator to the fragment so it can
            // route to other screens.
            AndroidFragment(
                CreateTopFragment::class.java,
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                arguments = args.toBundle()
            ) { fragment ->
                fragment.setRouter(navigator)
            }
        }
    }

    /**
     * Accessing viewModel before Content's effect has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override fun onResults(uris: List<Uri>) {
        viewModel.onUrisSelected(uris)
    }
}
