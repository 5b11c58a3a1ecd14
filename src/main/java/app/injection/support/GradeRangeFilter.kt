/*
 * Shows a grade range as two buttons, labelled with the grades at startIndex and endIndex,
 * separated by a dash. Each button opens a height-capped dropdown that lists every grade and
 * highlights the current choice. Picking a row closes that menu and passes a new IntRange of
 * indices to onValueChange, with the other end left as it was. The composable keeps only the
 * open/closed flags itself, so the caller must hold the indices and pass updated ones back in.
 */
package app.injection.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FlatDropdownMenu
import theme.ColorsProvider
import ui.state.GradeLabel

@Composable
fun GradeRangeFilter(
    grades: List<GradeLabel>,
    startIndex: Int,
    endIndex: Int,
    onValueChange: (IntRange) -> Unit
) {
    // The menu flags are kept with remember, but the chosen indices are not, so labels and
    // highlights change only after the caller recomposes this with new indices.
    var startMenuOpen by remember { mutableStateOf(false) }
    var endMenuOpen by remember { mutableStateOf(false) }

    // Both indices must be valid positions in grades; an empty list or an out-of-range index
    // throws here before anything is drawn.
    val startLabel = grades[startIndex].label
    val endLabel = grades[endIndex].label

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SELECTOR DE INICIO
        Box {
            // Opening this menu also clears the end flag, so at most one dropdown is expanded at a
            // time.
            TextButton(onClick = {
                startMenuOpen = true
                endMenuOpen = false
            }) {
                Text(startLabel)
            }
            FlatDropdownMenu(
                expanded = startMenuOpen,
                onDismissRequest = { startMenuOpen = false },
                modifier = Modifier.heightIn(max = 430.dp)
            ) {
                grades.forEachIndexed { i, grade ->
                    val background = if (i == startIndex) Modifier.background(ColorsProvider.colors.selectedItemBackground) else Modifier
                    DropdownMenuItem(
                        onClick = {
                            startMenuOpen = false
                            onValueChange(IntRange(i, endIndex))
                        },
                        modifier = Modifier.then(background),
                        text = { Text(grade.label) }

                    )
                }
            }
        }

        Text(
            text = "—",
            modifier = Modifier.padding(horizontal = 12.dp)
        )

        // SELECTOR DE FIN
        Box {
            TextButton(onClick = {
                endMenuOpen = true
                startMenuOpen = false
            }) {
                Text(endLabel)
            }
            FlatDropdownMenu(
                expanded = endMenuOpen,
                onDismissRequest = { endMenuOpen = false },
                modifier = Modifier.heightIn(max = 430.dp)
            ) {
                grades.forEachIndexed { i, grade ->
                    val background = if (i == endIndex) Modifier.background(ColorsProvider.colors.selectedItemBackground) else Modifier
                    DropdownMenuItem(
                        onClick = {
                            endMenuOpen = false
                            onValueChange(IntRange(startIndex, i))
                        },
                        modifier = Modifier.then(background),
                        text = { Text(grade.label) }
                    )
                }
            }
        }
    }
}
