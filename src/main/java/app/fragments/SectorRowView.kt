/*
 * A fixed-height list row that shows a sector name beside a checkbox. Tapping the row flips the
 * checkbox and tapping the checkbox itself also flips it; either way onChangeListener runs after
 * the new state is set.
 */
package app.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.common.dpToPx
import models.entities.Sector
import ru.welbezo.databinding.ViewSelectRatingSectorRowBinding

class SectorRowView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewSelectRatingSectorRowBinding.inflate(LayoutInflater.from(context), this)

    val checkbox: AppCompatCheckBox
        get() = binding.checkbox

    var onChangeListener: (() -> Unit)? = null

    init {
        // The row is 55dp tall, converted to pixels through dpToPx, and fills the parent's width.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, context.dpToPx(55f))
        setOnClickListener(::onRowClicked)
        checkbox.setOnClickListener(::onCheckboxClicked)
    }

    private fun onRowClicked(view: View) {
        // While the checkbox is disabled, a row tap neither changes the check state nor notifies
        // the listener.
        if (checkbox.isEnabled) {
            checkbox.toggle()
            onChangeListener?.invoke()
        }
    }

    /**
     * The checkbox has already toggled itself by the time its click listener runs, so only the
     * listener is called here; toggling again would cancel the tap.
     */
    private fun onCheckboxClicked(view: View) {
        if (checkbox.isEnabled) {
            onChangeListener?.invoke()
        }
    }

    fun bind(sector: Sector) {
        binding.sectorName.text = sector.name
    }
}
