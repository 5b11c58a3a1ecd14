/*
 * Card view that inflates its photo layout into itself and hands out the image, description and
 * divider views for callers to fill or hide.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.welbezo.databinding.ViewPhotoCardBinding
import ru.welbezo.ui.view.DownloadableImage

class PhotoCardView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * With attachToParent set to true, the inflated root becomes this frame's child.
     */
    private val binding = ViewPhotoCardBinding.inflate(LayoutInflater.from(context), this, true)

    val image: DownloadableImage = binding.image
    val photoDescription: TextView = binding.photoDescription
    val divider: View = binding.divider
}
