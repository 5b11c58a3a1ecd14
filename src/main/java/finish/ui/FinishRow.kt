/*
 * Lays out the finish-type picker and, once a grade exists, a grade chip side by side in one
 * centred row, with the estimated-grade list underneath when needed. All state arrives as
 * parameters and nothing is remembered here, so the caller drives every transition. The outer
 * column and the chip box both animate their size so the layout eases between states. onFinish
 * goes to the picker, while onGrade goes to both the chip and the list.
 */
package finish.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import models.entities.TopType
import ui.state.GradeLabel

/**
 * Finish-type selector with the chosen grade beside it. The grade list is shown below the row
 * while a finish is chosen but no grade yet.
 */
@Composable
fun FinishRow(
    topType: TopType?,
    selectedIndex: Int,
    selectedGrade: GradeLabel?,
    readOnly: Boolean,
    allGrades: ImmutableList<GradeLabel>,
    onFinish: (TopType) -> Unit,
    onGrade: (GradeLabel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier            = modifier.animateContentSize().fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // True only when a finish is set and the grade is still null. For example, topType = Top
        // with selectedGrade = null shows the list; once the caller passes a grade back, show
        // becomes false and the list is removed.
        val show = topType != null && selectedGrade == null
        Row(
            horizontalArrangement
                              = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FinishTypeSelector(
                topType  = topType,
                readOnly = readOnly,
                onFinish = onFinish,
                modifier = if (show) {
                    Modifier.padding(top = 8.dp)
                } else {
                    Modifier.padding(top = 8.dp, bottom = 8.dp)
                }
            )

            // The Box is composed even when empty so that its start-aligned size animation can
            // grow the chip in from the picker's side.
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .animateContentSize(alignment = Alignment.CenterStart)
            ) {
                if (selectedGrade != null) {
                    // The second argument is the inverse of readOnly, and the click lambda reports
                    // the current grade back through onGrade.
                    GradeItem(
                        selectedGrade,
                        !readOnly,
                        { onGrade(selectedGrade) },
                        Modifier.padding(start = 4.dp),
                    )
                }
            }
        }

        if (show) {
            // selectedGrade is always null at this point because show requires it; selectedIndex
            // is passed through unchanged.
            EstimatedGradeSelector(
                selectedGrade,
                readOnly,
                allGrades,
                selectedIndex,
                onGrade,
            )
        }
    }
}
