/*
 * Builds an Android PopupMenu from item states and skips null entries. It resolves each title with
 * the anchor view's context and wires clicks to each item's optional action. showPopupMenu builds
 * a menu and shows it at once.
 */
package app.di2

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

fun createPopupMenu(
    onView: View,
    items: List<PopupMenuItemState?>,
): PopupMenu {
    val popupMenu = PopupMenu(onView.context, onView)

    items.forEach { item ->
        if (item != null) {
            val menuItemId = popupMenu.menu.add(
                item.title.resolve(onView.context),
            )

            with(menuItemId) {
                isEnabled = item.isEnabled
                setOnMenuItemClickListener { handleItemClick(item, it) }
            }
        }
    }

    return popupMenu
}

private fun handleItemClick(
    item: PopupMenuItemState,
    menuItem: MenuItem,
): Boolean {
    item.onClick?.invoke()
    // Returns true for every item, even one without onClick, so each click counts as handled.
    return true
}

fun View.showPopupMenu(
    vararg items: PopupMenuItemState,
) {
    createPopupMenu(this, items.asList()).show()
}
