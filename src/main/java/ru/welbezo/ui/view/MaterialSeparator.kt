/*
 * Container view that only inflates the separator layout into itself at construction, so it can be
 * placed in XML.
 */
package ru.welbezo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import tk.welbezo.R

class MaterialSeparator(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_material_separator, this)
    }
}
