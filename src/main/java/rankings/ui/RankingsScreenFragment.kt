/*
 * Hosts the Compose rankings screen inside a fragment through a ComposeView. The injected
 * scroll-top interactor is handed to the composition as a CompositionLocal. Sector clicks push a
 * selector fragment, and user clicks push a user route, both onto the nearest nav stack.
 */
package rankings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.composefragment.Route
import app.composefragment.pushVariant
import app.fragments.SectorSelectorFragment
import app.nav.findNavStack
import app.scrolltop.LocalScrollTopInteractor
import app.scrolltop.ScrollTopInteractor
import javax.inject.Inject

class RankingsScreenFragment : InjectableFragment() {
    /**
     * This is lateinit, so injection must run before the composition first reads it, or the read
     * throws.
     */
    @Inject
    lateinit var scrollTopInteractor: ScrollTopInteractor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is tied to the view lifecycle, so it is torn down with the view
            // rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                CompositionLocalProvider(LocalScrollTopInteractor provides scrollTopInteractor) {
                    // findNavStack may return null, in which case the click does nothing.
                    RankingsScreen(
                        onSectorsClick = {
                            findNavStack()?.pushFragment(SectorSelectorFragment())
                        },
                        onUserSelected = { id -> findNavStack()?.pushVariant(Route.User(id)) },
                    )
                }
            }
        }
    }


    companion object {
        fun newInstance() = RankingsScreenFragment()
    }
}
