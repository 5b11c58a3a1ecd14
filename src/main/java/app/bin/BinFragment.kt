/*
 * Shows SectorViewModel's items as a divided vertical list with pull-to-refresh, an empty message
 * and a help dialog. The items flow is diffed into BinListAdapter and toggles the empty message,
 * while the loading flow drives both the toolbar and the refresh spinner. Row callbacks either
 * push a TopFragment for the given id or ask the view model to refresh that page.
 */
package app.bin

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.nav.findNavStack
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.onEach
import ru.welbezo.databinding.FragBinBinding
import ru.welbezo.ui.applyDiffAsync
import tk.welbezo.R
import quanolor.TopFragment
import app.di2.collectIn

@AndroidEntryPoint
class BinFragment : app.injection.InjectedFragment(R.layout.frag_bin) {

    companion object {
        fun newInstance(sectorId: Int): BinFragment = BinFragment().apply {
            arguments = Bundle().apply {
                putInt("sectorId", sectorId)
            }
        }
    }

    private val binding by viewBinding(FragBinBinding::bind)
    private val viewModel: SectorViewModel by viewModels()
    private lateinit var adapter: BinListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, so it outlives view recreation and
        // keeps its items between onViewCreated calls.
        adapter = BinListAdapter(::navigateToSector, ::selectSector)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.helpButton.setOnClickListener(::showHelp)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.adapter = adapter

        binding.refresh.setOnRefreshListener(::refreshSectors)

        viewModel.items.onEach {
            // The old list is captured before diffing, and adapter.items changes only in the
            // completion callback once the diff is ready.
            val oldList = adapter.items
            adapter.applyDiffAsync(oldList, it) {
                adapter.items = it
            }
            // The empty message follows the new list at once rather than waiting for the diff.
            binding.emptyStatus.isVisible = it.isEmpty()
        }.collectIn(this)

        viewModel.isLoadingFlow().onEach {
            binding.toolbar.setLoading(it)
            binding.refresh.isRefreshing = it
        }.collectIn(this)
    }

    private fun navigateToSector(sectorId: Int) {
        // If no nav stack is found, the tap does nothing.
        findNavStack()?.pushFragment(TopFragment.newInstanceWithTopId(sectorId))
    }

    private fun selectSector(pageId: Int) {
        viewModel.refreshPage(pageId)
    }

    private fun showHelp(v: View) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bin)
            .setMessage(R.string.help_bin)
            .show()
    }

    private fun refreshSectors() {
        viewModel.refreshSector()
    }
}
