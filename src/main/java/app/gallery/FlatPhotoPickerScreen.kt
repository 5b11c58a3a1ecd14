/*
 * A Voyager screen that embeds the photo picker fragment at full size inside a scaffold padded by
 * the system bar insets. The private constructor makes singlePicker and multiPicker the only way
 * to create it, and the chosen mode reaches the fragment as its "mode" argument. When the fragment
 * reports a selection, the screen pops itself and passes the URIs to the screen now on top, which
 * must implement UriResultListener.
 */
package app.gallery

import android.net.Uri
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import theme.ColorsProvider as ColorPaletteProvider

class FlatPhotoPickerScreen private constructor(private val singleMode: Boolean) : Screen {
    /**
     * Implemented by the screen that pushes the picker; it receives the URIs in the order the user
     * picked them.
     */
    interface UriResultListener {
        fun onResults(uris: List<Uri>)
    }

    companion object {
        fun singlePicker(): Screen {
            return FlatPhotoPickerScreen(singleMode = true)
        }

        fun multiPicker(): Screen {
            return FlatPhotoPickerScreen(singleMode = false)
        }
    }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(
            containerColor = ColorPaletteProvider.current.backgroundPrimary,
            contentWindowInsets = WindowInsets.systemBars,
        ) { paddingValues ->
            val modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
            AndroidFragment<FlatPhotoPickerFragment>(
                modifier = modifier,
                arguments = if (singleMode) bundleOf("mode" to "single") else bundleOf()
            ) { fragment ->
                fragment.onUrisSelected = { uris ->
                    navigator.pop()
                    val current = navigator.lastItem

                    if (current !is UriResultListener) {
                        // After pop(), the screen at lastItem must implement UriResultListener.
                        // Otherwise picking throws, naming that screen's class.
                        throw IllegalStateException(
                            "Result listener not found: ${
                                navigator.lastItem::class.simpleName
                            } do not implement ${UriResultListener::class.simpleName}"
                        )
                    }
                    current.onResults(uris)
                }
            }
        }
    }
}
