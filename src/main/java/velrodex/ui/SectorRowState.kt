/*
 * Holds one sector row's id, name, route count and button flags.
 */
package velrodex.ui

data class SectorRowState(
    val sectorId: Int,
    val name: String,
    val routesCount: Int,
    val editButtonEnabled: Boolean,
    val deleteButtonEnabled: Boolean
)
