/*
 * Shows one swipeable row per sector, with its name and a pluralised count of deleted tops, and
 * reports taps to the fragment. The fragment replaces rows, and binding reads row data by
 * position. A tap passes the sector id to the onClickRow callback only when the row is not swiped
 * aside.
 */
package sectors

import android.view.View
import android.view.ViewGroup
import ru.welbezo.ui.swipes.SwipeAdapter
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeConfig
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeViewHolder
import app.ui2.ChangeRowView as RowView
import tk.welbezo.R

class SectorAdapter(
        private val onClickRow: (id2: Int)-> Unit
): SwipeAdapter() {
    /**
     * Assigned only by the fragment's diff callback, so the item count and positions always match
     * the list the diff was computed against.
     */
    var rows:List<SectorsFragment.RowState> = emptyList()

    private var state = SwipeConfig(leftMenuBasedOnSwipeButtons = false, rightMenuBasedOnSwipeButtons = false)
    override val config: SwipeConfig
        get() = state

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder {
        // Every holder gets a fresh RowView, and setupViewHolder later casts the container back to
        // that type.
        return createViewHolder(parent, RowView(parent.context, null), null, null);
    }

    override fun setupViewHolder(vh: SwipeViewHolder, index: Int) {
        super.setupViewHolder(vh, index)
        val row = rows[index]

        val context = vh.itemView.context
        val view = vh.container as RowView
        view.apply {
            title.text = row.sector.name
            val deletedTopsCount = row.deletedTopsCount
            count.text = deletedTopsCount.toString()
            // The plural form follows the count, so 1 and 5 can pick different quantity strings
            // for the same resource.
            countLabel.text = context.resources.getQuantityText(R.plurals.deleted_tops, deletedTopsCount)
            // The listener is set again on every bind so it holds the current row and not one from
            // an earlier position.
            setOnClickListener { onRowClick(view, vh, row, it) }
        }
    }

    // A click only opens the row when it isn't swiped aside.
    private fun onRowClick(rowView: RowView, holder: SwipeViewHolder, row: SectorsFragment.RowState, view: View) {
        // The holder is closed before the callback, so the row is reset before navigation starts.
        if (rowView.translationX == 0f) {
            holder.close()
            onClickRow(row.sector.id)
        }
    }

    override fun onBindViewHolder(holder: SwipeViewHolder, position: Int) = setupViewHolder(holder, position)

    /**
     * Swipe buttons are ignored here.
     */
    override fun onButtonClicked(vh: SwipeViewHolder, id: String) {
    }
}
