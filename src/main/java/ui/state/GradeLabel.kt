/*
 * Holds a grade number with its label and selection flag.
 */
package ui.state

data class GradeLabel(
    val grade: Int,
    val selected: Boolean,
    val label: String,
) {
    /**
     * Only the label is printed wherever the object is turned into text.
     */
    override fun toString(): String = label
}
