/*
 * Settings list row with a title, an optional description, a right-hand description, a left icon
 * and a chevron. When XML attributes are present, they are passed through the same public setters
 * that callers use later, so the visibility rules apply the same way in both cases. Each optional
 * part is hidden whenever its value is empty.
 */
package ru.welbezo.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ru.welbezo.databinding.ViewSettingsRowBinding
import tk.welbezo.R

class SettingsRow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: ViewSettingsRowBinding =
        ViewSettingsRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without attrs (construction from code), nothing is applied and the row keeps the
        // defaults from its layout.
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.SettingsRow)

            try {
                setTitle(a.getString(R.styleable.SettingsRow_rowTitle) ?: "")
                setDesc(a.getString(R.styleable.SettingsRow_rowDesc))
                // A missing rowIcon resolves to 0, which setIconResource treats as no icon and
                // hides.
                setIconResource(a.getResourceId(R.styleable.SettingsRow_rowIcon, 0))
                setChevronVisibility(a.getBoolean(R.styleable.SettingsRow_rowChevronVisible, false))
            } finally {
                // The finally block recycles the typed array even if one of the setters throws.
                a.recycle()
            }
        }
    }

    fun setChevronVisibility(visible: Boolean) {
        binding.chevronIcon.isVisible = visible
    }

    fun setDesc(desc: String?) {
        binding.desc.text = desc
        // Null, empty or whitespace-only text hides the description; for example, "  " hides it.
        binding.desc.isVisible = desc.isNullOrBlank().not()
    }

    fun setIconResource(@DrawableRes iconRes: Int) {
        binding.leftIcon.setImageResource(iconRes)
        binding.leftIcon.isVisible = iconRes != Resources.ID_NULL
    }

    fun setRightDesc(desc: String?) {
        binding.rightDesc.text = desc
        binding.rightDesc.isVisible = desc.isNullOrBlank().not()
    }

    fun setTitle(text: String) {
        binding.mainTitle.text = text
    }
}
