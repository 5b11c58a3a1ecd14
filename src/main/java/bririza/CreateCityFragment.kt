/*
 * Hosts a Compose screen for adding a city and turns the view model's one-off events into toasts.
 * onCreateView returns a ComposeView that draws CreateCityScreen with the fragment's view model.
 * Once the view exists, onViewCreated collects that model's scope flow. newInstance is the way to
 * build the fragment so the countryId argument is present.
 */
package bririza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.welbezo.ui.showToast
import tk.welbezo.R

/**
 * Passing 0 as the layout id means no layout is inflated by default, so the view comes only from
 * onCreateView.
 */
class CreateCityFragment : Fragment(0) {

    /**
     * Kept in the fragment's own store; its SavedStateHandle carries the fragment's arguments.
     */
    private val viewModel: AddCityViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { CreateCityScreen(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope stops when the view is destroyed, so a recreated
        // view subscribes once and toasts never target a dead view.
        viewModel.scope
            .onEach { event ->
                when (event as AddCityViewModel.Event) {
                    AddCityViewModel.Event.ShowToastFillCityName -> {
                        showToast(R.string.fill_city_name)
                    }
                }.also { }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        fun newInstance(countryId: Int): CreateCityFragment {
            return CreateCityFragment().apply {
                arguments = Bundle().apply {
                    putInt("countryId", countryId)
                }
            }
        }
    }
}
