/*
 * Shows deleted entries in a swipeable list, with a restore button on the right of each row. Each
 * row draws the entry's top view with Compose and adds a caption saying how long ago it was
 * deleted. Row taps and restore presses go out by entry id through the two constructor callbacks.
 * onCreateViewHolder inflates the row and builds its button row, and onBindViewHolder hands each
 * position to setupViewHolder. Setting items does not notify the list, so the caller has to
 * trigger the refresh itself.
 */
package app.bin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.swipe.SwipeButton
import app.swipe.SwipeButtonHelper
import app.ui.topView
import ru.welbezo.ui.getColorCompat
import ru.welbezo.ui.swipes.SwipeAdapter
import ru.welbezo.ui.swipes.SwipeAdapter.FastActionType
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeConfig
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeViewHolder
import theme.AppTheme
import theme.ColorsProvider
import tk.welbezo.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class BinListAdapter(
    private val onClickTop: (Int) -> Unit,
    private val onClickRestore: (Int) -> Unit
) :
    SwipeAdapter() {

    /**
     * Plain backing list with no setter logic. getItemCount and every position lookup read it
     * directly.
     */
    var items: List<BinListTopViewState> = listOf()

    /**
     * Built once, so config hands the base adapter the same instance on every read.
     */
    private val swipeOptions = SwipeConfig(leftMenuBasedOnSwipeButtons = false)

    override val config: SwipeConfig get() = swipeOptions

    /**
     * Calls super first so the base swipe setup runs before this row's content, caption and
     * restore state are filled in.
     */
    override fun setupViewHolder(vh: SwipeViewHolder, i: Int) {
        super.setupViewHolder(vh, i)
        val context = vh.itemView.context
        val itemWithContent = items[i]
        val item1 = itemWithContent.topViewState
        val composeView = vh.container.findViewById<ComposeView>(R.id.topView)

        // Each bind replaces the composition, so a reused holder shows only the current item.
        composeView.setContent {
            AppTheme(false) {
                topView(
                    item1, Modifier.background(ColorsProvider.colors.background).clickable {
                        // Ignore clicks while the row is swiped aside
                        if (composeView.translationX == 0f) {
                            onClickTop(item1.id)
                        }
                    }
                )
            }
        }

        val deleteDescription = vh.container.findViewById<TextView>(R.id.deleteDescription)

        // Milliseconds since deletion: now minus deleteTime converted from seconds, which drops
        // any sub-second part. A negative value, meaning a future deleteTime, falls through to
        // right_now.
        val diff: Double =
            (Date().time - itemWithContent.deleteTime.epochSeconds * 1000).toDouble()
        // The comparisons are strict, so exactly one hour gives "60 minutes". For example,
        // 90,000,000 ms is more than a day, and floor(90,000,000 / 86,400,000) = 1, so the days
        // plural with value 1 is used.
        val ago = when {
            diff > TimeUnit.DAYS.toMillis(1) -> {
                val value = floor(diff / TimeUnit.DAYS.toMillis(1)).toInt()
                context.resources.getQuantityString(R.plurals.days, value, value) + " " +
                        context.getString(R.string.ago)

            }
            diff > TimeUnit.HOURS.toMillis(1) -> {
                val value = floor(diff / TimeUnit.HOURS.toMillis(1)).toInt()
                context.resources.getQuantityString(R.plurals.hours, value, value) + " " +
                        context.getString(R.string.ago)

            }
            diff > TimeUnit.MINUTES.toMillis(1) -> {
                val value = floor(diff / TimeUnit.MINUTES.toMillis(1)).toInt()
                context
                    .resources
                    .getQuantityString(R.plurals.minutes, value, value) + " " +
                        context.getString(R.string.ago)
            }
            else -> context.getString(R.string.right_now)
        }
        deleteDescription.text = context.getString(R.string.deleted) + " " + ago
        // Turns the restore button on or off for each bind, because recycled rows keep the
        // previous item's state.
        SwipeButtonHelper.findSwipeButton(
            vh.rightMenuView!!,
            "restore",
            0
        ).isEnabled = itemWithContent.restoreButtonEnabled
    }

    /**
     * Only "restore" is handled and other ids are ignored. The row closes before the callback, and
     * the item is read from the holder's position at click time.
     */
    override fun onButtonClicked(vh: SwipeViewHolder, id: String) {
        when (id) {
            "restore" -> {
                vh.close()
                val itemWithContent = items[vh.adapterPosition]
                onClickRestore(itemWithContent.topViewState.id)
            }
        }
    }

    /**
     * Fast actions and their highlights do nothing in this list.
     */
    override fun onDoFastaction(vh: SwipeViewHolder, fastactionType: FastActionType) {

    }

    override fun onRemoveHighlightAfterFastaction(vh: SwipeViewHolder) {

    }

    override fun onHighlightBeforeFastaction(vh: SwipeViewHolder, fastactionType: FastActionType) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SwipeViewHolder {
        val v = View.inflate(parent.context, R.layout.view_deleted_top, null)

        // One 100-wide green button whose id "restore" matches the lookups in setupViewHolder and
        // onButtonClicked.
        val b = SwipeButtonHelper.createButtonRow(
            parent.context, SwipeButton(
                parent.context,
                id = "restore",
                title = parent.context.getString(R.string.restore),
                backgroundColor = getColorCompat(R.color.green_700),
                width = 100
            )
        )
        return createViewHolder(parent, v, null, b)
    }

    override fun onBindViewHolder(holder: SwipeViewHolder, position: Int) = setupViewHolder(holder, position)

    override fun getItemCount(): Int = items.size
}
