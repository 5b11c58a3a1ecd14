/*
 * Lists the sectors of the selected hall as checkable rows and saves which ones count toward
 * ratings in user preferences. onViewCreated wires the toolbar back button and calls loadSectors.
 * If no hall is selected, loadSectors shows a message; otherwise it fetches the sectors in a
 * coroutine and installs SectorAdapter. Each row writes its changes straight to
 * userPreferencesRepository, where an empty stored list means every sector is selected.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.managers.FragmentComponentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import models.entities.Sector
import preferences.UserPreferencesRepository
import ru.welbezo.databinding.FragRankingsSectorSelectorBinding
import app.migration.SectorRepository
import tk.welbezo.R

internal class SectorSelectorFragment : InjectableFragment(R.layout.frag_rankings_sector_selector) {

    private val binding: FragRankingsSectorSelectorBinding by viewBinding(FragRankingsSectorSelectorBinding::bind)

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var sectorsRepository: SectorRepository

    override fun createComponentManager(): FragmentComponentManager = KoinFragmentComponentManager(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.leftButton.setOnClickListener(::onBackClicked)
        loadSectors()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun showEmptyStatus(message: String) {
        binding.ratingList.visibility = View.GONE
        binding.emptyStatus.visibility = View.VISIBLE
        binding.emptyStatus.text = message
    }

    private fun loadSectors() {

        // This null check is what the !! inside the coroutine below relies on.
        if (userPreferencesRepository.getSelectedHallId2() == null) {
            showEmptyStatus(getString(R.string.choose_gym))
            return
        }

        // Visibility is reset here so the list shows again after an earlier empty state.
        binding.ratingList.visibility = View.VISIBLE
        binding.emptyStatus.visibility = View.GONE

        // The coroutine runs in the view lifecycle scope, so the fetch is cancelled when the view
        // is destroyed and never reaches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val sectors = sectorsRepository.getSectors(userPreferencesRepository.getSelectedHallId2()!!)
            binding.ratingList.adapter = SectorAdapter(sectors, this@SectorSelectorFragment, requireContext())
        }
    }

    /**
     * Passing resource id 0 is fine because getView builds SectorRowView rows itself, or reuses
     * them through convertView.
     */
    private class SectorAdapter(
        private val sectors: List<Sector>,
        private val fragment: SectorSelectorFragment,
        context: Context,
    ) : ArrayAdapter<Sector>(context, 0, sectors) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val sector = getItem(position)!!
            // The cast holds only because every convertView this adapter receives was created here
            // as a SectorRowView.
            val view = (convertView ?: SectorRowView(context, null)) as SectorRowView
            view.bind(sector)
            // An empty selection means that all sectors are selected
            view.checkbox.isChecked = fragment.userPreferencesRepository.getRatingSectorIds().isEmpty() || fragment.userPreferencesRepository.getRatingSectorIds().contains(sector.id)
            // When there is only one sector, its checkbox is disabled and gets no listener, so
            // that sector always stays selected.
            view.checkbox.isEnabled = sectors.size > 1
            if (sectors.size > 1) {
                view.onChangeListener = { onSectorToggled(view, fragment, sector, sectors) }
            }
            return view
        }

        /**
         * Example with sectors 1, 2, 3 and an empty stored list (all selected): unchecking 2
         * expands the list to {1,2,3} and stores {1,3}. Checking 2 again gives {1,3,2}, which
         * covers all three ids, so an empty list is stored.
         */
        private fun onSectorToggled(view: SectorRowView, fragment: SectorSelectorFragment, sector: Sector, sectors: List<Sector>) {
            if (view.checkbox.isChecked) {
                fragment.userPreferencesRepository.apply {
                    val updatedList = getRatingSectorIds() + sector.id
                    // Selecting every sector is stored as an empty selection
                    setRatingSectorIds(if (updatedList.containsAll(sectors.map { it.id })) emptyList() else updatedList)
                }
            } else {
                fragment.userPreferencesRepository.apply {
                    // The empty "all selected" state is expanded to every sector id first, so that
                    // removing one id leaves the others selected.
                    val current = getRatingSectorIds().ifEmpty { sectors.map { it.id }.toSet() }
                    val updatedList = current.filter { it != sector.id }
                    // An empty list would mean all sectors, so the last selected sector stays checked
                    if (updatedList.isEmpty()) view.checkbox.isChecked = true else setRatingSectorIds(updatedList)
                }
            }
        }
    }
}
