/*
 * A swipe-menu action button: a ConstraintLayout that inflates an icon-and-title layout and
 * recolors itself for the disabled, active and idle states. Colors and content come from the
 * constructor arguments. When an AttributeSet is given, its styled values replace some of them
 * before the child views are filled in. The active setter and the setEnabled override both call
 * updateColors, so the rendered colors always match the current pair of flags.
 */
package app.swipe

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.math.roundToInt
import ru.welbezo.databinding.ViewSwipeButtonBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import tk.welbezo.R

class SwipeButton constructor(
    context: Context,
    attrs: AttributeSet? = null,
    id: String,
    title: String = "",
    backgroundColor: Int = Color.BLUE,
    activeBackgroundColor: Int = SwipeButtonHelper.shadeColor(backgroundColor, 0.9f),
    activeTextColor: Int = SwipeButtonHelper.shadeColor(backgroundColor, -0.6f),
    textColor: Int = Color.WHITE,
    iconPadding: Int = 0,
    icon: Drawable? = null,
    disabledBackgroundColor: Int = Color.parseColor("#EEEEEE"),
    disabledTextColor: Int = Color.parseColor("#BDBDBD"),
    width: Int = 60,
) : ConstraintLayout(context, attrs) {

    /**
     * The binding looks up the inflated child views, so it is first read only after inflate at the
     * start of init has added them.
     */
    private val bindingDelegate = viewBinding(false) { group: ViewGroup -> ViewSwipeButtonBinding.bind(group) }
    private val binding: ViewSwipeButtonBinding by bindingDelegate

    /**
     * This is the key that SwipeButtonHelper.findSwipeButton compares to locate the button inside
     * a menu row.
     */
    var swipeId: String = id

    private var title: String = title
    private var backgroundColor: Int = backgroundColor
    private var activeBackgroundColor: Int = activeBackgroundColor
    private var activeTextColor: Int = activeTextColor
    private var textColor: Int = textColor
    private var iconPadding: Int = iconPadding
    private var icon: Drawable? = icon
    private var disabledBackgroundColor: Int = disabledBackgroundColor
    private var disabledTextColor: Int = disabledTextColor

    init {
        inflate(context, R.layout.view_swipe_button, this)

        // width is in dp and is converted to pixels, so 60 at density 2.0 gives 120 px. The height
        // fills the parent.
        this.layoutParams = ViewGroup.LayoutParams(
            (width * context.resources.displayMetrics.density).roundToInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Styled attributes override the constructor values. A missing background attribute yields
        // 0, and both active colors are recomputed from the styled background, which discards any
        // active colors passed to the constructor. The text and disabled colors are not read here
        // and keep their constructor values.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SwipeButton).apply {
                try {
                    this@SwipeButton.title = getString(R.styleable.SwipeButton_swipeTitle) ?: ""
                    this@SwipeButton.backgroundColor = getColor(R.styleable.SwipeButton_swipeBackgroundColor, 0)
                    this@SwipeButton.activeBackgroundColor =
                        SwipeButtonHelper.shadeColor(this@SwipeButton.backgroundColor, 0.9f)
                    this@SwipeButton.activeTextColor =
                        SwipeButtonHelper.shadeColor(this@SwipeButton.backgroundColor, -0.6f)
                    this@SwipeButton.icon = getDrawable(R.styleable.SwipeButton_swipeIcon)
                    this@SwipeButton.iconPadding = getDimension(R.styleable.SwipeButton_swipeIconPadding, 0f).toInt()
                    // Assigning isEnabled goes through the setEnabled override below, which
                    // recolors the views.
                    isEnabled = getBoolean(R.styleable.SwipeButton_swipeEnabled, true)
                } finally {
                    // recycle sits in finally so the TypedArray is released even if reading an
                    // attribute throws.
                    recycle()
                }
            }
        }

        binding.titleTextView.text = this.title
        binding.imageView.setImageDrawable(this.icon)
        binding.imageView.setPadding(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding
        )
        // The image view is set to GONE so it takes no space, and the title's padding is cleared.
        if (this.icon == null) {
            binding.imageView.visibility = View.GONE
            binding.titleTextView.setPadding(0, 0, 0, 0)

            // Without an icon the title fills the whole button
            val layoutParams = ConstraintSet()
            layoutParams.apply {
                connect(R.id.titleTextView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.titleTextView, ConstraintSet.END, ConstraintSet.PARENT_ID,ConstraintSet.END)
                connect(R.id.titleTextView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.titleTextView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }.applyTo(this)
        }

        updateColors()
    }

    var active: Boolean = false
        set(value) {
            field = value
            updateColors()
        }

    /**
     * Disabled takes precedence over active. In the disabled and active states the icon is tinted
     * with the text color. The idle state clears the filter so the drawable shows its own colors.
     */
    private fun updateColors() {
        if (!isEnabled) {
            setBackgroundColor(disabledBackgroundColor)
            binding.titleTextView.setTextColor(disabledTextColor)
            binding.imageView.setColorFilter(disabledTextColor)
        } else {
            if (active) {
                binding.titleTextView.setTextColor(activeTextColor)
                binding.imageView.setColorFilter(activeTextColor)
                setBackgroundColor(activeBackgroundColor)
            } else {
                setBackgroundColor(backgroundColor)
                binding.titleTextView.setTextColor(textColor)
                binding.imageView.clearColorFilter()
            }
        }
    }

    /**
     * Overridden so that enabling or disabling the button recolors it at once.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateColors()
    }

}
