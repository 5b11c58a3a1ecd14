/*
 * A form row that looks like a text input: a frame inflating a binding with header, left title,
 * hint, error text, a text view and an optional chevron. Each string property pushes its value
 * straight into its view and hides the label while the value is blank. The error and inputEnabled
 * properties together pick one of four visual states through updateState and setState. The init
 * block hides the optional labels, then applies XML attributes for title, hint, chevron and a
 * fixed wrapper width.
 */
package app.fakeinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import androidx.core.view.updateLayoutParams
import java.util.Locale
import ru.welbezo.databinding.ViewFakeInputBinding
import ru.welbezo.ui.getColorCompat
import tk.welbezo.R

class FakeInputView(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

  private val binding: ViewFakeInputBinding =
    ViewFakeInputBinding.inflate(LayoutInflater.from(context), this, true)

  var title: String = ""
    set(value) {
      field = value
      // Uppercased with the device's default locale, so casing follows the user's language, while
      // the field keeps the value as given.
      binding.header.text = value.uppercase(Locale.getDefault())
      binding.header.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
    }

  var leftTitle: String = ""
    set(value) {
      field = value
      binding.leftTitleText.text = value
      binding.leftTitleText.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
    }

  /**
   * The getter reads back from the hint view rather than the backing field, so it returns whatever
   * the view currently shows.
   */
  var hint: String = ""
    get() = binding.hintText.text.toString()
    set(value) {
      field = value
      binding.hintText.text = value
      binding.hintText.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
    }

  var error: String? = null
    set(value) {
      field = value
      binding.errorText.setText(value)
      binding.errorText.visibility = if (value == null) View.GONE else View.VISIBLE
      // Recomputes the state from the new error and the current inputEnabled; an empty string
      // still counts as an error, because only null hides it.
      updateState(error != null, inputEnabled)
    }

  /**
   * Has no backing field: the text view itself holds the value.
   */
  var text: String
    get() = binding.textView.text.toString()
    set(value) {
      binding.textView.setText(value)
    }

  var inputEnabled = true
    set(value) {
      field = value
      // Also toggles the frame's own enabled flag, in addition to the visual state.
      isEnabled = value
      updateState(error != null, value)
    }

  /**
   * setState is not called here, so colors and background come from the inflated layout until
   * error or inputEnabled is first assigned.
   */
  init {
    binding.run {
      header.visibility = View.GONE
      leftTitleText.visibility = View.GONE
      errorText.visibility = View.GONE
      hintText.visibility = View.GONE
      chevronIcon.visibility = GONE
    }

    context.withStyledAttributes(attrs, R.styleable.FakeInput) {
      getString(1)?.let { title = it }
      getString(0)?.let { hint = it }
      val icon = getBoolean(3, false)
      binding.chevronIcon.visibility = if (icon) VISIBLE else GONE
      // When a width is given, the wrapper takes that width in pixels. All its constraints are
      // dropped and replaced by one start-to-parent-start link, so it stays pinned to the start
      // edge instead of stretching.
      if (hasValue(2)) {
        binding.editTextWrapper.updateLayoutParams {
          width =
            getDimension(2, 0f).toInt()
        }
        ConstraintSet().apply {
          clone(binding.container)
          clear(R.id.editTextWrapper)
          connect(R.id.editTextWrapper, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }.applyTo(binding.container)
      }
    }

    // Lets the wrapper's background outline clip its children.
    binding.editTextWrapper.clipToOutline = true
  }

  private enum class State {
    DEFAULT, DISABLED, ERROR, ERROR_DISABLED,
  }

  /**
   * For example, an error with input disabled maps to ERROR_DISABLED: red header, grey text and
   * the error-disabled background.
   */
  private fun updateState(hasError: Boolean, enabled: Boolean) {
    val state = when {
      !hasError && enabled -> State.DEFAULT
      !hasError && !enabled -> State.DISABLED
      hasError && enabled -> State.ERROR
      hasError && !enabled -> State.ERROR_DISABLED
      else -> error("")
    }
    setState(state)
  }

  private fun setState(state: State) {
    when (state) {
      State.DEFAULT -> {
        binding.header.setTextColor(getColorCompat(tk.welbezo.R.color.grey_700))
        binding.textView.setTextColor(getColorCompat(tk.welbezo.R.color.black))
        binding.editTextWrapper.background =
          ContextCompat.getDrawable(context, tk.welbezo.R.drawable.view_text_input_bg)
      }
      State.DISABLED -> {
        binding.header.setTextColor(getColorCompat(tk.welbezo.R.color.grey_500))
        binding.textView.setTextColor(getColorCompat(tk.welbezo.R.color.grey_500))
        binding.editTextWrapper.background =
          ContextCompat.getDrawable(context, tk.welbezo.R.drawable.view_text_input_bg_dis)
      }
      State.ERROR -> {
        binding.header.setTextColor(getColorCompat(tk.welbezo.R.color.red_700))
        binding.textView.setTextColor(getColorCompat(tk.welbezo.R.color.black))
        binding.editTextWrapper.background =
          ContextCompat.getDrawable(context, tk.welbezo.R.drawable.view_text_input_bg_err)
      }
      State.ERROR_DISABLED -> {
        binding.header.setTextColor(getColorCompat(tk.welbezo.R.color.red_700))
        binding.textView.setTextColor(getColorCompat(tk.welbezo.R.color.grey_500))
        binding.editTextWrapper.background =
          ContextCompat.getDrawable(context, tk.welbezo.R.drawable.view_text_input_bg_err_dis)
      }
    }
  }

  fun setLeftTitleWidth(px: Int) {
    binding.leftTitleText.width = px
  }
}
