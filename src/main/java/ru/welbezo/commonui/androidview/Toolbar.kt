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
import res.Colors
import res.Drawables
import res.Styleables
import ru.welbezo.commonui.databinding.ViewToolbarBinding
import utils.dpToPx

/**
 * Custom toolbar whose layout is inflated into this view; optional XML attributes set title, left
 * icon, back button, end margin and description.
 */
class Toolbar(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Text is always set; the view is hidden when the value is null or blank.
     */
    var description: String? = null
        set(value) {
            field = value
            binding.descriptionTextView.text = value
            val hasDescription = !description.isNullOrBlank()
            binding.descriptionTextView.isVisible = hasDescription
        }

    val leftButton: Button get() = binding.leftButton

    val title: TextView get() = binding.title

    /**
     * Must stay above the init block, which uses the binding. Declaring description earlier is
     * fine because its null default does not run the setter.
     */
    private val binding = ViewToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Default is a hidden left button and a 16dp content margin. The attribute steps below run
        // in order, and each one overrides the visibility set before it.
        setLeftButtonEnabled(false)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, Styleables.toolbar)
            try {
                if (a.hasValue(Styleables.toolbarTitle)) {
                    binding.title.text = a.getString(Styleables.toolbarTitle)
                }

                if (a.hasValue(Styleables.toolbarLeftIcon)) {
                    binding.leftButton.visibility = View.VISIBLE
                    binding.leftButton.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(Styleables.toolbarLeftIcon), null, null, null)
                } else {
                    binding.leftButton.visibility = View.GONE
                }

                if (a.hasValue(Styleables.toolbarLeftButtonEnabled)) {
                    setLeftButtonEnabled(a.getBoolean(Styleables.toolbarLeftButtonEnabled, false))
                }

                // Runs after the left-icon step, so the back arrow replaces any toolbarLeftIcon
                // and forces the button visible.
                if (a.getBoolean(Styleables.toolbarShowBackButton, false)) {
                    showBackButton()
                }

                if (a.hasValue(Styleables.toolbarContentMarginEnd)) {
                    // getDimension returns pixels; toInt() truncates, e.g. 12.7 becomes 12.
                    val marginRight = a.getDimension(Styleables.toolbarContentMarginEnd, 0f).toInt()
                    val params =
                        binding.containerLayout.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(
                        params.leftMargin, params.topMargin, marginRight, params.bottomMargin
                    )
                }

                // Assigned even when the attribute is absent, which hides the description view.
                description = a.getString(Styleables.toolbarDescription)
            } finally {
                // In finally so the TypedArray is returned even if reading an attribute throws.
                a.recycle()
            }
        }
        applyAppearance()
    }

    private fun showBackButton() {
        setLeftButtonEnabled(true)
        binding.leftButton.visibility = View.VISIBLE
        // getDrawable may return null; tinting is then skipped and null clears the left drawable.
        ContextCompat.getDrawable(context, Drawables.backArrow).also {
            it?.setTint(ContextCompat.getColor(context, Colors.backArrowTint))
        }.let {
            binding.leftButton.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
        binding.leftButton.setOnClickListener {
            navigateBack()
        }
    }

    private fun applyAppearance() {
        setBackgroundColor(ContextCompat.getColor(context, Colors.toolbarBackground))
        // Pad the toolbar's top by the window inset so it is not drawn under it
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.h())
            // Only the top padding follows the inset; the other sides keep their current values.
            setPadding(paddingLeft, inset.top, paddingRight, paddingBottom)
            // Returned unconsumed so child views still receive the insets.
            insets
        }
    }

    private fun navigateBack() {
        // Activity is itself a ContextWrapper, so it must be matched first. Only one wrapper level
        // is unwrapped; any other context throws.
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
        binding.leftButton.isVisible = enabled
        binding.containerLayout.apply {
            val params = (layoutParams as ViewGroup.MarginLayoutParams)
            // 70dp leaves room for the visible left button.
            params.leftMargin = this@Toolbar.context.dpToPx(if (enabled) 70f else 16f)
            layoutParams = params
        }
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
    }
}
