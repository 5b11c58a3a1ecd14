/*
 * Row view that inflates its layout into itself and exposes the title, right-hand container and
 * count views, so callers fill them directly.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ru.welbezo.databinding.ViewRowBinding

/**
 * attrs has no default value, so code must pass it, null included.
 */
class ChangeRowView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = ViewRowBinding.inflate(LayoutInflater.from(context), this, true)

    val title: TextView = binding.title
    val rightContainer: LinearLayout = binding.rightContainer
    val count: TextView = binding.count
    val countLabel: TextView = binding.countLabel
}
