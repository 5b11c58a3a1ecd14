/*
 * Hosts the hall info Compose screen inside a fragment and turns the view model's commands into
 * navigation. The view is a ComposeView built in onCreateView. Once that view exists,
 * onViewCreated collects viewModel.intents for as long as the view lives, and each RemoveUser
 * command pushes a user route onto the nearest navigation stack.
 */
package app.hallinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.composefragment.Route
import app.composefragment.pushVariant
import app.nav.findNavStack
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

@AndroidEntryPoint
class HallInfoFragment : Fragment(0) {

    private val viewModel: HallInfoViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view; if no nav stack is found, the command is dropped.
        viewModel.intents
            .onEach { command ->
                when (command) {
                    is HallInfoViewModel.Command.RemoveUser -> findNavStack()?.let { navigator ->
                        navigator.pushVariant(Route.User(userId = command.userId))
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh ComposeView is built on each view creation, showing the hall info screen.
        return ComposeView(requireContext()).apply { setContent { HallInfoScreen(viewModel) } }
    }

    companion object {
        fun newInstance(): HallInfoFragment {
            return HallInfoFragment()
        }

        /** The about screen of this hall (the view model reads "hallId" from the arguments). */
        fun newInstance(hallId: Int): HallInfoFragment =
            HallInfoFragment().apply { arguments = android.os.Bundle().apply { putInt("hallId", hallId) } }
    }
}
