/*
 * A fragment that hosts the create-top flow in Compose. Its factory methods write an "intent_mode"
 * value (4, 2 or 1) and, where needed, an id into the arguments bundle. onCreateView turns that
 * bundle into route args and starts a Voyager Navigator rooted at CreateTopScreen, with slide
 * transitions.
 */
package app.createtop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import auth2.putArguments
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

class CreateTopScreenFragment : androidx.fragment.app.Fragment() {

    companion object Factory {
        /**
         * Stores the id under "draft_top_id" with mode 4.
         */
        fun newDraft(valreRaId: Int): Fragment {
            return CreateTopScreenFragment().putArguments(
                "intent_mode" to 4,
                "draft_top_id" to valreRaId
            )
        }

        fun newEdit(editTop: Int): Fragment {
            return CreateTopScreenFragment().putArguments(
                "intent_mode" to 2,
                "edit_top" to editTop
            )
        }

        fun newCreate(): Fragment {
            return CreateTopScreenFragment().putArguments(
                "intent_mode" to 1
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            // Ties disposal to the fragment's view lifecycle, so the composition ends with the
            // view and not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Throws if the fragment was created without arguments.
                val bundle = requireArguments()
                val args = bundle.toRouteArgs()
                Navigator(CreateTopScreen(args)) {
                    SlideTransition(it)
                }
            }
        }
    }
}
