/*
 * Shows the sectors of the selected hall together with their deleted-top counts, and pushes a
 * sector's bin screen when a row is tapped. The view model's rowsFlow feeds each new list to the
 * adapter through an async diff. An empty-state view is shown when the list is empty. The adapter
 * is built in onCreate, which runs before onViewCreated attaches it.
 */
package sectors

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.bin.BinFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di2.collectIn
import kotlinx.coroutines.flow.onEach
import models.entities.Sector
import app.nav.findNavStack
import ru.welbezo.databinding.FragBinSectorsBinding
import ru.welbezo.ui.applyDiffAsync
import tk.welbezo.R

class SectorsFragment: BaseFragment(R.layout.frag_bin_sectors) {

    companion object Factory {
        fun newInstance() = SectorsFragment()
    }

    private val binding: FragBinSectorsBinding by viewBinding(FragBinSectorsBinding::bind)
    private val viewModel: SectorsViewModel by viewModels()

    /**
     * Created once in onCreate, so the same adapter and its rows are reused when the view is
     * rebuilt.
     */
    private lateinit var adapter: SectorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SectorAdapter( onClickRow = ::navigateToTops)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SectorsFragment.context)
            addItemDecoration(DividerItemDecoration(this@SectorsFragment.context,DividerItemDecoration.VERTICAL))
            adapter = this@SectorsFragment.adapter
        }

        viewModel.rowsFlow
                .onEach {
                    // The new list is stored only in the diff callback, so old and new stay paired
                    // during the async diff.
                    adapter.applyDiffAsync(adapter.rows, it) { adapter.rows = it }
                    // Visibility follows the incoming list right away, without waiting for the
                    // diff to finish.
                    binding.emptyStatus.setVisibility(if (it.isEmpty()) View.VISIBLE else View.GONE)
                }
                .collectIn(this)

    }

    private fun navigateToTops(sectorId: Int) {
        // If no nav stack is found, the tap does nothing.
        findNavStack()?.pushFragment(BinFragment.newInstance(sectorId))
    }

    data class RowState(
            val sector: Sector,
            val deletedTopsCount: Int
    )
}
