/*
 * A gallery tile view that inflates its own layout, loads an image from a Uri through the
 * context's Coil image loader, and marks the tile with either a check icon or a number badge over
 * a dark overlay. setChecked and setNumber each hide the other's marker, so whichever is called
 * last decides what shows.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import ru.welbezo.databinding.ViewPhotoGalleryBinding

class PhotoGalleryView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private val binding: ViewPhotoGalleryBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and the
        // binding refers to it.
        binding = ViewPhotoGalleryBinding.inflate(layoutInflater, this, true)
    }

    fun loadImage(uri: Uri) {
        binding.imageView.apply {
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(uri)
                    .target(this)
                    .build()
            )
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.numberTextView.isVisible = false
        binding.checkIcon.isVisible = isChecked
        binding.blackOverlay.isVisible = isChecked
    }

    fun setNumber(number: Int?) {
        binding.checkIcon.isVisible = false
        // A null number clears both the badge and the overlay, leaving the tile unmarked.
        if (number != null) {
            binding.numberTextView.text = number.toString()
            binding.numberTextView.isVisible = true
            binding.blackOverlay.isVisible = true
        } else {
            binding.numberTextView.isVisible = false
            binding.blackOverlay.isVisible = false
        }
    }
}
