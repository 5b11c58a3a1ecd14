/*
 * Shows one row per grade from the injected GradeTable. Once the view exists, each grade id
 * becomes a FakeInputView labelled with the grade and showing its Top difficulty, appended to the
 * rows container.
 */
package app.costmap

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.dpToPx
import app.fakeinput.FakeInputView
import by.kirich1409.viewbindingdelegate.viewBinding
import climb.grades.GradeTable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import models.entities.TopType
import ru.welbezo.databinding.FragShowCostMapBinding
import ru.welbezo.ui.setPaddingDp
import tk.welbezo.R

@AndroidEntryPoint
class CostMapFragment: BaseFragment(R.layout.frag_show_cost_map) {
    private val binding by viewBinding(FragShowCostMapBinding::bind)

    @Inject
    lateinit var gradeRepository: GradeTable

    companion object {
        fun create(): CostMapFragment  {
            return CostMapFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows follow the order gradeIds() returns; an empty list leaves the container empty, and
        // the rows are rebuilt each time the view is recreated.
        gradeRepository.gradeIds().forEach { gradeId ->
            val gradeView = FakeInputView(requireContext()).apply {
                leftTitle = gradeRepository.label(gradeId)
                setLeftTitleWidth(this.context.dpToPx(50f))
                setPaddingDp(4)
                // Formats to one decimal with the default locale, so 6.25 becomes "6.3" and the
                // separator may be a comma.
                text = String.format("%.1f", gradeRepository.difficulty(gradeId, TopType.Top))
            }
            binding.rowsContainer.addView(gradeView)
        }
    }
}
