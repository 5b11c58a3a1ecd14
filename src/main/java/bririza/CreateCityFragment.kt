package bririza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.welbezo.ui.showToast
import tk.welbezo.R

class CreateCityFragment : TakePictureViewModel(0) {

    /**
     * Resolves to the fragment itself, so store, extras and factory all come from it. NONE skips
     * locking.
     */
    private val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: AddCityViewModel by createViewModelLazy(
        AddCityViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent(content = CityScreenSingletons.content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.scope
            .onEach { event ->
                when (event) {
                    AddCityViewModel.Event.FillCityNameToast -> {
                        showToast(R.string.fill_city_name)
                    }
                }.also { }
            }
            .launchIn(this)
    }

    companion object {
        fun newInstance(countryId: Int): CreateCityFragment {
            return CreateCityFragment().apply {
                // Arguments are restored when the fragment is recreated, which constructor
                // parameters would not be.
                arguments = Bundle().apply {
                    putInt("countryId", countryId)
                }
            }
        }
    }
}
