/*
 * Collects popup entries in insertion order. addItem wraps its arguments and appends them, enabled
 * by default.
 */
package app.di2

class PopupItems {
    val items: MutableList<PopupItemProvider> = mutableListOf()

    fun addItem(
        title: String,
        isEnabled: Boolean = true,
        onClick: () -> Unit,
    ) {
        items += PopupItemProvider(title, isEnabled, onClick)
    }
}
