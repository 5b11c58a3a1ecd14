/*
 * Custom toolbar view that inflates its binding into itself, then reads the WelbezoToolbar
 * attributes once at construction to set title, left icon, back button, content end margin and
 * description, before applying background colour and status-bar padding. The left button's
 * visibility and the container's left margin change together through setLeftButtonEnabled, so
 * later attribute steps override earlier ones. The back button calls the hosting Activity's
 * onBackPressed. Callers change the subtitle through description and the spinner through
 * setLoading.
 */
package ru.welbezo.commonui.androidview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import ru.welbezo.commonui.databinding.ViewToolbarBinding
import app.common.dpToPx
import tk.welbezo.R

class Toolbar(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Null or blank text, such as "  ", is still written to the subtitle, but the view is hidden.
     */
    var description: String? = null
        set(value) {
            field = value
            binding.subtitleView.text = value
            val hasDescription = !description.isNullOrBlank()
            binding.subtitleView.isVisible = hasDescription
        }

    val leftButton: Button get() = binding.actionButton

    val title: TextView get() = binding.titleView

    /**
     * Declared before init, which uses it, and the description setter needs it too.
     */
    private val binding = ViewToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Starts hidden with a 16dp container margin; the attributes below may then show it.
        setLeftButtonEnabled(false)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.WelbezoToolbar)
            try {
                if (a.hasValue(R.styleable.WelbezoToolbar_toolbarTitle)) {
                    binding.titleView.text = a.getString(R.styleable.WelbezoToolbar_toolbarTitle)
                }

                // The icon only changes visibility, not the container margin.
                if (a.hasValue(R.styleable.WelbezoToolbar_toolbarLeftIcon)) {
                    binding.actionButton.visibility = View.VISIBLE
                    binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.WelbezoToolbar_toolbarLeftIcon), null, null, null)
                } else {
                    binding.actionButton.visibility = View.GONE
                }

                // Runs after the icon step, so false here hides an icon shown above.
                if (a.hasValue(R.styleable.WelbezoToolbar_toolbarLeftButtonEnabled)) {
                    setLeftButtonEnabled(a.getBoolean(R.styleable.WelbezoToolbar_toolbarLeftButtonEnabled, false))
                }

                // Checked last, so it replaces any icon and forces the button enabled.
                if (a.getBoolean(R.styleable.WelbezoToolbar_toolbarShowBackButton, false)) {
                    showBackButton()
                }

                if (a.hasValue(R.styleable.WelbezoToolbar_toolbarContentMarginEnd)) {
                    // Fractional pixels are truncated, e.g. 12.7 becomes 12. The cast below throws
                    // if the container's params are not RelativeLayout ones.
                    val marginRight = a.getDimension(R.styleable.WelbezoToolbar_toolbarContentMarginEnd, 0f).toInt()
                    val params =
                        binding.containerLayout.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(
                        params.leftMargin, params.topMargin, marginRight, params.bottomMargin
                    )
                }

                // Assigned even when the attribute is missing, so null goes through the setter and
                // hides the subtitle.
                description = a.getString(R.styleable.WelbezoToolbar_toolbarDescription)
            } finally {
                // In finally, so the TypedArray is returned even if a step throws.
                a.recycle()
            }
        }
        applyAppearance()
    }

    private fun showBackButton() {
        setLeftButtonEnabled(true)
        binding.actionButton.visibility = View.VISIBLE
        // The tint is applied only when the drawable loads; a null drawable clears the left icon.
        ContextCompat.getDrawable(context, R.drawable.ic_back_arrow).also {
            it?.setTint(ContextCompat.getColor(context, R.color.back_arrow_tint))
        }.let {
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
        binding.actionButton.setOnClickListener {
            navigateBack()
        }
    }

    private fun applyAppearance() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar_background))
        // Pad the toolbar's top by the window inset so it is not drawn under it
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top padding tracks the inset. The insets are returned unconsumed, so
            // children still see them.
            setPadding(paddingLeft, inset.top, paddingRight, paddingBottom)
            insets
        }
    }

    private fun navigateBack() {
        // Activity is checked first because it is itself a ContextWrapper. Only one wrapper level
        // is unwrapped; any other context throws IllegalStateException.
        when (val context = context) {
            is Activity -> context.onBackPressed()
            is ContextWrapper -> when (val baseContext = context.baseContext) {
                is Activity -> baseContext.onBackPressed()
                else -> throw IllegalStateException()
            }
            else -> throw IllegalStateException()
        }
    }

    private fun setLeftButtonEnabled(enabled: Boolean) {
        binding.actionButton.isVisible = enabled
        binding.containerLayout.apply {
            val params = (layoutParams as ViewGroup.MarginLayoutParams)
            // Reassigning layoutParams below makes the new margin take effect.
            params.leftMargin = this@Toolbar.context.dpToPx(if (enabled) 70f else 16f)
            layoutParams = params
        }
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
    }
}
