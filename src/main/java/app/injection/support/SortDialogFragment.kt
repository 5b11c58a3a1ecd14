/*
 * Builds a dialog where the user picks a route sort order, a grade range and whether finished
 * routes are hidden, then passes each choice to SortViewModel as an intent. configureView must run
 * before the AlertDialog is built. It fills the spinner and checkbox from one snapshot of the
 * stored preferences and hosts a Compose grade picker that follows the view model's state. Grade
 * changes are sent while the slider moves, but are stored only when Apply sends the sort and
 * checkbox values. Reset sends its own intent.
 */
package app.injection.support

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import theme.AppTheme
import ru.welbezo.databinding.FragSortDialogBinding
import ru.welbezo.domain.entity.TopFilterSort
import tk.welbezo.R
import profile.LocalProfileRepository
import preferences.UserPreferencesRepository

class SortDialogFragment : SupportDialogFragment() {

    /**
     * Inflated lazily with requireContext(), so the first access must happen while the fragment is
     * attached; configureView in onCreateDialog is that first access.
     */
    private val binding: FragSortDialogBinding by lazy { FragSortDialogBinding.inflate(LayoutInflater.from(requireContext())) }

    /**
     * Both repositories must be assigned before onCreateDialog, because configureView reads them;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var localProfileRepository: LocalProfileRepository
    lateinit var userPreferencesRepository: UserPreferencesRepository
    private val viewModel: SortViewModel by viewModels()

    private fun configureView() {
        // Ties the composition to the view tree lifecycle, so the state collection stops when the
        // dialog's view is destroyed.
        binding.gradeFilterContainer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.gradeFilterContainer.setContent {
            val state by viewModel.state.collectAsState()
            AppTheme(false) {
                // The grade range picker is only shown once grades are available
                if (state.grades.isNotEmpty()) {
                    GradeRangeFilter(
                        grades = state.grades,
                        startIndex = state.startGradeIndex,
                        endIndex = state.endGradeIndex,
                        onValueChange = { indexRange ->
                            viewModel.dispatch(
                                SortViewModel.SortIntent.RangeChanged(
                                    startIndex = indexRange.start,
                                    endIndex = indexRange.endInclusive,
                                )
                            )
                        },
                    )
                }
            }
        }

        // Read once with .value, so preference changes made while the dialog is open do not
        // refresh these widgets.
        val userPreferences = userPreferencesRepository
            .getPreferencesFlow()
            .value

        binding.filterSort.apply {
            adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.sorts,
                R.layout.sort_spinner_item
            )
            // The stored integer is used directly as the spinner position. onApplyClicked and
            // SortViewModel.onSaveClicked map the same positions 0 to 4, so a saved order reopens
            // on the same item.
            setSelection(userPreferences.topFilterSortValue)
        }

        binding.filterHideFinishedTops.apply {
            isChecked = userPreferences.topFilterHideFinishes

            // Logged-out users see the stored value but cannot toggle it, and its checked state is
            // still sent on Apply.
            if (!localProfileRepository.isLoggedIn()) {
                isEnabled = false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        configureView()
        return with(AlertDialog.Builder(context)) {
            setView(binding.root)
            setTitle(getString(R.string.settings_list))
            setPositiveButton(getString(R.string.apply)) { _, _ -> onApplyClicked() }
            setNegativeButton(getString(R.string.reset)) { _, _ -> onResetClicked() }
            create()
        }
    }

    private fun onApplyClicked() {
        // Positions follow the order of R.array.sorts; for example, position 3 gives GRADE_DESC,
        // and any other position falls back to DATE_DESC.
        val sort = when (binding.filterSort.selectedItemPosition) {
            0 -> TopFilterSort.DATE_DESC
            1 -> TopFilterSort.FINISHES_DESC
            2 -> TopFilterSort.GRADE_ASC
            3 -> TopFilterSort.GRADE_DESC
            4 -> TopFilterSort.AUTHOR_ASC
            else -> TopFilterSort.DATE_DESC
        }

        viewModel.dispatch(
            SortViewModel.SortIntent.SaveClicked(
                routesOrder = sort,
                hideFinishes = binding.filterHideFinishedTops.isChecked,
            )
        )
    }

    private fun onResetClicked() {
        viewModel.dispatch(SortViewModel.SortIntent.ResetClicked)
    }
}
