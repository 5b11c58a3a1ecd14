/*
 * Maps grade ids 10 to 34 to labels and difficulty scores, and keeps lazily built lists and id
 * maps that leave out ids 11 and 13. The builders in the companion take the table itself. grades
 * feeds gradesById and visibleGrades, and visibleGrades feeds visibleGradesById, so lazy
 * evaluation builds them in that order on first use.
 */
package climb.grades

import kotlin.math.pow
import models.entities.TopType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import ui.state.GradeLabel

class GradeTable {

    companion object {

        private fun buildGrades(table: GradeTable): PersistentList<GradeLabel> {
            val excludedGrades = table.excludedIds
            return (
                (10..34)
                    .filter { !(it in excludedGrades) }
                    .map { GradeLabel(it, it !in excludedGrades, table.label(it)) }
            ).toPersistentList()
        }

        private fun buildGradesById(table: GradeTable): Map<Int, GradeLabel> {
            return table.grades
                .associateBy { it.grade }
        }

        private fun buildVisibleGrades(table: GradeTable): PersistentList<GradeLabel> {
            val excludedGrades = table.excludedIds
            return (
                table.grades
                    .filter { !(it.grade in excludedGrades) }
            ).toPersistentList()
        }

        private fun buildVisibleGradesById(table: GradeTable): Map<Int, GradeLabel> {
            return table.visibleGrades
                .associateBy { it.grade }
        }

    }

    /**
     * This when has no else branch, so a new TopType value won't compile until it gets a factor
     * here.
     */
    private fun finishFactor(finishType: TopType): Double = when (finishType) {
        TopType.Flash -> 1.2
        TopType.Top -> 1.0
        TopType.Zone -> 0.2
    }

    private val labels: Map<Int, String> = mapOf(
        10 to "5A",
        11 to "5A+",
        12 to "5B",
        13 to "5B+",
        14 to "5C",
        15 to "5C+",
        16 to "6A",
        17 to "6A+",
        18 to "6B",
        19 to "6B+",
        20 to "6C",
        21 to "6C+",
        22 to "7A",
        23 to "7A+",
        24 to "7B",
        25 to "7B+",
        26 to "7C",
        27 to "7C+",
        28 to "8A",
        29 to "8A+",
        30 to "8B",
        31 to "8B+",
        32 to "8C",
        33 to "8C+",
        34 to "9A"
    )

    /**
     * Includes 11 and 13, unlike the built grade lists.
     */
    fun gradeIds(): ImmutableList<Int> = (10..34).toPersistentList()


    /**
     * Throws for 11, 13 and any id outside 10 to 34.
     */
    fun findGrade(id: Int) = gradesById[id] ?: throw IllegalStateException("Grade with specified id='$id' not found")

    private val excludedIds = setOf(11, 13)

    private val grades by lazy { buildGrades(this) }
    private val gradesById by lazy { buildGradesById(this) }
    private val visibleGrades by lazy { buildVisibleGrades(this) }
    val visibleGradesById by lazy { buildVisibleGradesById(this) }

    /**
     * Score is 1.0 at id 10 and grows by 1.8 per step. For example, id 12 flashed gives 1.8^2 ×
     * 1.2 = 3.888.
     */
    fun difficulty(id: Int, finishType: TopType) = 1.8.pow(id - 10) * finishFactor(finishType)
    /**
     * Ids 11 and 13 still get their labels; ids outside the map get "?".
     */
    fun label(id: Int) = labels[id] ?: "?"
    fun listVisibleGrades(): ImmutableList<GradeLabel> = visibleGrades

}
