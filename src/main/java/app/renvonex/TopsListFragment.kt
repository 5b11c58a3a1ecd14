/*
 * Shows one sector's list of tops in a RecyclerView, driven entirely by flows from
 * SectorTopViewModel. The adapter is built in onCreate with view-model callbacks, and
 * onViewCreated wires the buttons and collects flows for navigation side effects, loading, sector
 * name, whether tops are accepted, the empty message, list contents and search state. User actions
 * go back to the view model (toggleSearch, updateQuery, clearSearch, resetTops, clearSector),
 * which answers through those flows. The adapter must exist before setupRecyclerView runs, and
 * onCreate always precedes onViewCreated.
 */
package app.renvonex

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.composefragment.Route
import app.composefragment.pushVariant
import app.createtop.CreateTopScreenFragment
import app.di2.PopupItems
import app.di2.collectIn
import app.injection.support.SortDialogFragment
import app.nav.findNavStack
import app.nav.findRootNavStack
import auth2.putArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.welbezo.databinding.FragTopsListBinding
import app.renvonex.SectorTopViewModel.EmptyState
import app.renvonex.SectorTopViewModel.SideEffect.FocusOnSearchBox
import app.renvonex.SectorTopViewModel.SideEffect.GotoUser
import app.renvonex.SectorTopViewModel.SideEffect.OpenTop
import app.renvonex.SectorTopViewModel.SideEffect.ScrollToIndex
import ru.welbezo.ui.hideKeyboard
import ru.welbezo.ui.showKeyboard
import ru.welbezo.ui.showPopupMenu
import tk.welbezo.R
import quanolor.TopFragment

class TopsListFragment : BaseFragment(R.layout.frag_tops_list) {

    private val viewModel by viewModels<SectorTopViewModel>()
    private val binding: FragTopsListBinding by viewBinding(FragTopsListBinding::bind)

    /**
     * Assigned in onCreate and attached in setupRecyclerView; reading it earlier would throw.
     */
    private lateinit var adapter: TopsListAdapter

    companion object {
        /**
         * The sector id travels in the fragment arguments under the key "sectorId", so it survives
         * recreation by the framework.
         */
        fun newInstance(sectorId: Int): TopsListFragment = TopsListFragment()
            .putArguments("sectorId" to sectorId) as TopsListFragment

        /**
         * Same as newInstance, kept as a second entry point.
         */
        fun create(sectorId: Int): TopsListFragment = newInstance(sectorId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance while the view can be rebuilt, so one adapter,
        // and its items, is reused across view recreations.
        adapter = TopsListAdapter(
            viewModel::dispatch,
            viewModel::scrollToTop, viewModel::toggleFavorite, viewModel::openTop, viewModel::startTop,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addTopButton.setOnClickListener(::onHelpClick);
        binding.moreButton.setOnClickListener(::onMoreClick);

        // One-shot effects from the view model: ScrollToIndex opens TopFragment with all ids and
        // the chosen index, OpenTop opens the edit screen on the root stack, GotoUser pushes a
        // user route. With no nav stack found, the safe call makes the effect a no-op.
        viewModel.scope.onEach {
            when (it) {
                is ScrollToIndex -> findNavStack()?.pushFragment(TopFragment.newInstanceWithTopIds(it.topIds, it.index))
                is OpenTop -> findRootNavStack()?.pushFragment(CreateTopScreenFragment.newEdit(it.topId))
                FocusOnSearchBox -> binding.searchBoxInput.showKeyboard()
                is GotoUser -> findNavStack()?.pushVariant(Route.User(it.userId))
            }
        }.collectIn(this)

        viewModel.loadingState.onEach(::setLoading)
            .collectIn(this)
        viewModel.sectorName.onEach(::setSectorName)
            .collectIn(this)
        viewModel.profileState.onEach(::setAcceptingTops)
            .collectIn(this)

        setupRecyclerView()
        setupSearch()

        observeRoutesState()
    }

    private fun setLoading(loading: Boolean) {
        binding.toolbar.setLoading(loading)
        binding.refresh.isRefreshing = loading
    }

    private fun setSectorName(name: String?) {
        binding.toolbar.description = name
    }

    /**
     * A closed sector still shows the add button, dimmed to half opacity and not clickable.
     */
    private fun setAcceptingTops(isOpened: Boolean) {
        binding.addTopButton.isEnabled = isOpened
        binding.addTopButton.alpha = if (isOpened) 1F else .5F
    }

    /**
     * NoRoutesButFiltersApplied gets its own text so an empty list caused by filters is not shown
     * as a sector with no routes.
     */
    private fun observeRoutesState() {
        viewModel.message.onEach {
            when (it) {
                EmptyState.NoMessage -> binding.emptyStatus.isVisible = false
                EmptyState.NoRoutes -> {
                    binding.emptyStatus.isVisible = true
                    binding.emptyStatus.text = getString(R.string.no_routes)
                }

                EmptyState.NoRoutesButFiltersApplied -> {
                    binding.emptyStatus.isVisible = true
                    binding.emptyStatus.text = getString(R.string.no_suitable_routes)
                }
            }
        }.collectIn(this)
    }


    private fun setupRecyclerView() {
        binding.topsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.topsRecyclerView.addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        )
        binding.topsRecyclerView.adapter = adapter
        binding.refresh.setOnRefreshListener {
            refreshRoutes()
        }
        // Equal lists are skipped early. The diff runs on Dispatchers.Default; both callbacks
        // compare by equality, so an edited item shows up as a removal plus an insertion, e.g. old
        // [A, B] and new [A, B'] gives remove B, insert B'.
        viewModel.tops.onEach {
            if (adapter.items == it) return@onEach
            val calculateDiff = withContext(Dispatchers.Default) {
                val oldList = adapter.items
                DiffUtil.calculateDiff(
                    object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int = oldList.size
                        override fun getNewListSize(): Int = it.size
                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                            oldList[oldItemPosition] == it[newItemPosition]

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                            oldList[oldItemPosition] == it[newItemPosition]
                    }
                )
            }
            // items must already hold the new list when the diff is dispatched, because the
            // adapter reads them while handling the notifications.
            adapter.items = it
            // keep the first visible item in place while the diff is applied
            val layoutManager = binding.topsRecyclerView.layoutManager as LinearLayoutManager
            // Read before dispatching the updates and restored afterwards, so inserts above the
            // viewport do not shift the user's scroll position.
            val position = layoutManager.findFirstVisibleItemPosition()
            calculateDiff.dispatchUpdatesTo(adapter)
            layoutManager.scrollToPosition(position)
        }.collectIn(this)
    }

    /**
     * The pull-to-refresh spinner is turned off through loadingState and setLoading, not here.
     */
    private fun refreshRoutes() {
        viewModel.resetTops()
    }


    private fun setupSearch() {
        binding.searchButton.setOnClickListener(::onFilterButtonClick)
        binding.searchBoxInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // A null Editable is sent as an empty query.
                viewModel.updateQuery(p0?.toString() ?: "")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        binding.searchBoxIconClose.setOnClickListener(::onSearchButtonClick)

        // Closing the search box also hides the keyboard so it does not stay up over the list.
        viewModel.searchOpenState.onEach { opened ->
            binding.searchBox.isVisible = opened
            if (!opened) binding.searchBoxInput.hideKeyboard()
        }.collectIn(this)

        viewModel.queryState.onEach { newQuery ->
            if (binding.searchBoxInput.text.toString() != newQuery)
                binding.searchBoxInput.setText(newQuery)
        }.collectIn(this)
    }

    /**
     * The search button opens or closes the search box; the close icon inside it clears the query
     * instead.
     */
    private fun onFilterButtonClick(view: View) {
        viewModel.toggleSearch()
    }

    private fun onSearchButtonClick(view: View) {
        viewModel.clearSearch()
    }

    /**
     * Opens the create screen on the root stack rather than the nearest one, like OpenTop.
     */
    private fun onHelpClick(view: View) {
        findRootNavStack()?.pushFragment(CreateTopScreenFragment.newCreate())
    }


    private fun onMoreClick(view: View) {
        binding.moreButton.showPopupMenu {
            buildMoreMenu(this)
        }
    }

    /**
     * The order here sets the menu order: filter first, then delete all.
     */
    private fun buildMoreMenu(popupItems: PopupItems) {
        popupItems.addItem(getString(R.string.filter_routes)) {
            showFilterDialog()
        }
        popupItems.addItem(getString(R.string.delete_all_routes)) {
            confirmDeleteAll()
        }
    }

    private fun showFilterDialog() {
        // Shown on the activity's fragment manager with no tag.
        SortDialogFragment().show(requireActivity().supportFragmentManager, null)
    }

    private fun confirmDeleteAll() {
        // completedState decides which dialog appears: when true, a confirmation whose positive
        // button clears the sector; otherwise an information dialog with only an OK button.
        if (viewModel.completedState.value) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_delete)
                .setMessage(getString(R.string.confirm_delete_all_routes))
                .setPositiveButton(R.string.yes_delete) { dialog, which ->
                    onDeleteConfirmed(dialog, which)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.action_is_not_available))
                .setMessage(getString(R.string.you_cant_delete_all_routes))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }


    /**
     * The dialog and button index are ignored; only the confirmation matters.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.clearSector()
    }
}
