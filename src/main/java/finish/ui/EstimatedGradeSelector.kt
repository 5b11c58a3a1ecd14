/*
 * Renders a labelled horizontal row of grade chips for choosing an estimated grade.
 * EstimatedGradeSelector picks which grades to list, scrolls the row once toward the entry whose
 * grade number equals selectedGrade, and passes the row content to buildGradeRow. buildGradeRow
 * emits one column per grade: a GradeItem chip that reports its label through onGrade, and an
 * underline bar tinted only under the selected grade. Selection is compared by the Int
 * GradeLabel.grade, so the caller owns the selected value and must recompose with a new
 * selectedGrade for the underline to move.
 */
package finish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.resources2.ComposeResources
import app.resources2.getSlot65
import theme.ColorsProvider
import app.ui.scrollToItemCentered
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource
import ui.state.GradeLabel
import androidx.compose.material3.ButtonDefaults

@Composable
fun EstimatedGradeSelector(
    currentGrade: GradeLabel?,
    enabled: Boolean,
    allGrades: ImmutableList<GradeLabel>,
    selectedGrade: Int,
    onGrade: (GradeLabel) -> Unit,
    modifier: Modifier = Modifier
) {

    // Remembered so the row's scroll offset survives recomposition and can be driven from the
    // effect below.
    val listState = rememberLazyListState()

    // An already chosen grade is shown alone instead of the full list
    val grades = remember(allGrades, currentGrade) {
        // Recomputed only when allGrades or currentGrade change; otherwise the same list instance
        // is reused across recompositions.
        if (
            currentGrade != null
        ) {
            persistentListOf(currentGrade)
        } else {
            allGrades
        }
    }

    // Scrolls to the selected grade once, on first composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect never restarts, so a later change of selectedGrade does not
        // scroll again.
        val list = allGrades
        var index = list.indexOfFirst {
            it.grade == selectedGrade
        }
        // indexOfFirst gives -1 when no label carries selectedGrade, e.g. 7 against grades 1 to 6,
        // and then no scroll happens.
        if (index != -1) {
            listState.scrollToItemCentered(index)
        }

    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(ComposeResources.SecondResourceGroup.getSlot65),
            style = MaterialTheme.typography.labelLarge,
        )
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = enabled.not()
        ) {
            buildGradeRow(
                grades = grades,
                enabled = enabled,
                onGrade = onGrade,
                selectedGrade = selectedGrade,
            )
        }
    }
}

private fun LazyListScope.buildGradeRow(
    grades: ImmutableList<GradeLabel>,
    enabled: Boolean,
    onGrade: (GradeLabel) -> Unit,
    selectedGrade: Int
) {
    // Keys must be unique within the row, so two labels with the same grade number would fail at
    // runtime; stable keys also let animateItem animate items when the list shrinks to one grade.
    items(
        items = grades,
        key = { grade ->
            grade.grade
        },
        contentType = { null },
    ) { grade ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GradeItem(
                grade = grade,
                enabled = enabled.not(),
                onClick = { onGrade(grade) },
                modifier = Modifier.animateItem()
            )
            // Underline marking the selected grade
            Box(
                Modifier
                    .padding(top = 5.dp)
                    .size(42.dp, 3.5.dp)
                    .background(
                        if (selectedGrade == grade.grade) {
                            ColorsProvider.current.primary
                        } else {
                            // Background draws nothing for an unspecified color, so unselected
                            // grades keep an empty 3.5dp slot and all chips stay vertically
                            // aligned.
                            Color.Unspecified
                        }
                    ),
            )
        }
    }
}

@Composable
fun GradeItem(
    grade: GradeLabel,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Width is fixed at 50dp while the height follows the Material3 button minimum height.
    val height = ButtonDefaults.MinHeight
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before clickable and background, so both the press ripple and the fill are
        // bounded by the shape; a 100dp radius exceeds half the 50dp width, giving fully rounded
        // ends.
        Box(
            modifier = modifier
                .size(50.dp, height)
                .clip(RoundedCornerShape(100.dp))
                .clickable(
                    enabled = enabled,
                    onClick = onClick
                )
                .background(color = ColorsProvider.current.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = grade.label,
                color = ColorsProvider.current.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
