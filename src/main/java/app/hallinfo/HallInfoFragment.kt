package app.hallinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.composefragment.Route
import app.composefragment.navigate
import app.di2.collectInFragment
import app.nav.findNavStack
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach

/**
 * Layout id 0 inflates nothing, so the view comes solely from onCreateView.
 */
@AndroidEntryPoint
class HallInfoFragment : Fragment(0) {

    private val viewModel: HallInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Commands are collected once the view exists. When no nav stack is found, RemoveUser is
        // dropped without navigating.
        viewModel.state
            .onEach { command ->
                when (command) {
                    is HallInfoViewModel.Command.RemoveUser -> findNavStack()?.let { navigator ->
                        navigator.navigate(Route.User(userId = command.userId))
                    }
                }
            }
            .collectInFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh ComposeView is built on each view creation, showing the shared screen lambda.
        return ComposeView(requireContext()).apply { setContent(HallInfoScreenSingletons.screen) }
    }

    companion object {
        fun newInstance(): HallInfoFragment {
            return HallInfoFragment()
        }
    }
}
