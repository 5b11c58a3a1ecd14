/*
 * Holds a chain's drawing style; its color defaults to the first palette entry.
 */
package app.drawer

data class ChainConfig(
    val curved: Boolean = false,
    val dashed: Boolean = false,
    val color: Int = palette.first()
)
