/*
 * Labelled text field with an uppercase header, an optional left title and hint, an edit box
 * inside a wrapper, and an error line. Styled attributes are read once in init after every
 * optional label has been hidden, so only labels given non-blank values appear. Setting error
 * swaps the wrapper's border drawable and the header colour. Any text change clears the error
 * again.
 */
package ru.welbezo.ui.view.inputs

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.util.Locale
import ru.welbezo.databinding.ViewTextInputBinding
import ru.welbezo.ui.getColorCompat
import ru.welbezo.ui.handleAttrs
import ru.welbezo.ui.setTextColor
import tk.welbezo.R.styleable as Styleable
import tk.welbezo.R

class TextInput(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewTextInputBinding =
        ViewTextInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A non-null value shows the message with a red border and red header; null hides the message
     * and restores the grey styling. Assigning null while already null still reapplies the normal
     * styling.
     */
    var error: String? = null
        set(value) {
            field = value

            binding.errorText.text = value
            binding.errorText.isVisible = value != null
            setBorder(error != null)
            binding.header.setTextColor(
                getColorCompat(if (value != null) R.color.red_700 else R.color.grey_700)
            )
        }

    /**
     * Backed directly by the EditText rather than a field, so it always reflects what the box
     * currently holds.
     */
    var text: String
        get() = binding.editText.text.toString()
        set(value) = binding.editText.setText(value)

    var title: String = ""
        set(value) {
            field = value
            // The stored value keeps its original case; only the displayed header is upper-cased,
            // using the default locale.
            binding.header.text = value.uppercase(Locale.getDefault())
            binding.header.isVisible = value.isNotBlank()
        }

    var hint: String = ""
        set(value) {
            field = value
            binding.hintText.text = value
            binding.hintText.isVisible = value.isNotBlank()
        }
        get() = binding.hintText.text.toString()

    var leftTitle: String = ""
        set(value) {
            field = value
            binding.leftTitleText.text = value
            binding.leftTitleText.isVisible = value.isNotBlank()
        }

    /**
     * Takes a width in pixels; init passes the truncated dimension attribute here.
     */
    fun setLeftTitleWidth(value: Int) {
        binding.leftTitleText.width = value
    }

    init {
        // Every optional part starts hidden, and the attribute handling below reveals only those
        // that receive a non-blank value through the property setters.
        binding.header.isVisible = false
        binding.leftTitleText.isVisible = false
        binding.errorText.isVisible = false
        binding.hintText.isVisible = false

        // The indices are positions in the TextInput styleable array: 1 feeds title, 0 hint, 2 the
        // input type, 4 the left-title width and 3 the wrapper width.
        handleAttrs(this, attrs, Styleable.TextInput) {
            getString(1)?.let {
                title = it
            }

            getString(0)?.let {
                hint = it
            }

            binding.editText.inputType = getInt(2, InputType.TYPE_NULL)

            // getDimension returns pixels as a float, and toInt truncates, so 48.7 becomes 48.
            val leftWidth = getDimension(4, 0f).toInt()
            setLeftTitleWidth(leftWidth)

            // A fixed wrapper width is applied only when the attribute is present; otherwise the
            // layout's own width and constraints stay in place.
            if (hasValue(3)) {
                val wrapperParams = binding.editTextWrapper.layoutParams
                wrapperParams.width =
                    getDimension(
                        3, 0f
                    ).toInt()

                binding.editTextWrapper.layoutParams = wrapperParams

                // Clearing all of the wrapper's constraints and then reconnecting only its start
                // to the parent pins the fixed-width box to the start edge; without clear, the
                // earlier constraints would remain in effect.
                ConstraintSet().apply {
                    clone(binding.contentLayout)
                    clear(R.id.editTextWrapper)
                    connect(R.id.editTextWrapper, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    applyTo(binding.contentLayout)
                }
            }
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // NOOP
            }

            // Any edit clears a shown error, including programmatic assignment through text. The
            // null check avoids rerunning the setter's styling on every keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (error != null) {
                    error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // NOOP
            }
        })

        // The edit box is clipped to the outline of the wrapper's background, so its content
        // follows the shape of the border drawable.
        binding.editTextWrapper.clipToOutline = true
    }

    /**
     * Called only from the error setter, and it replaces the whole background drawable each time.
     */
    private fun setBorder(isError: Boolean) {
        if (isError) {
            binding.editTextWrapper.background =
                ContextCompat.getDrawable(context, R.drawable.view_text_input_bg_err)
        } else {
            binding.editTextWrapper.background =
                ContextCompat.getDrawable(context, R.drawable.view_text_input_bg)
        }
    }
}
