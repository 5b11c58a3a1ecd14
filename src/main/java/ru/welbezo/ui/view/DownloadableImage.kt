/*
 * Compound view that loads an image from a URL with Coil, showing a progress spinner while the
 * request runs and a status message when it is cancelled or fails. The status text colour and an
 * optional frame come from styled attributes read once at construction. Each setImage call
 * increments a generation counter that its listener captures, and the cancel handler compares
 * against it so that a superseded request cannot overwrite the state of a newer one.
 */
package ru.welbezo.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import ru.welbezo.databinding.DownloadableImageBinding
import tk.welbezo.R

class DownloadableImage(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var textColor: Int = Color.DKGRAY

    /**
     * Incremented on each setImage call and compared only in onCancel, to ignore cancellation of a
     * request that is no longer the latest.
     */
    private var loadGeneration: Int = 0

    private val binding: DownloadableImageBinding =
        DownloadableImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadableImage,
            0, 0
        )

        // statusTextColor is read as the status text colour, falling back to dark grey; showFrame is
        // a flag that adds a framed background to the image.
        textColor = attributes.getInt(R.styleable.DownloadableImage_statusTextColor, textColor)
        if (attributes.getBoolean(R.styleable.DownloadableImage_showFrame, false)) {
            binding.imageView.setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
        }
        // The typed array is recycled only after both attributes are read; reading it after recycle
        // throws.
        attributes.recycle()

        binding.statusMessage.setTextColor(textColor)
    }

    fun setImage(url: String) {
        // Example: the second call sets generation to 2, so if the first request is then
        // cancelled, its onCancel sees 1 != 2 and returns, leaving the spinner visible for the new
        // load.
        val generation = ++loadGeneration
        // The spinner is shown before the request starts, and each of the cancel, error and
        // success callbacks hides it again.
        binding.circleProgressBar.visibility = View.VISIBLE
        binding.imageView.load(url) {
            listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {

                }

                override fun onCancel(request: ImageRequest) {
                    if (generation != loadGeneration) return
                    binding.circleProgressBar.visibility = View.GONE
                    binding.statusMessage.visibility = View.VISIBLE
                    binding.statusMessage.text = "Image loading cancelled"
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    binding.circleProgressBar.visibility = View.GONE
                    binding.statusMessage.visibility = View.VISIBLE
                    binding.statusMessage.text = "Error\n${result.throwable.message}"
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    binding.circleProgressBar.visibility = View.GONE
                    binding.statusMessage.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Exposes the inner ImageView so callers can adjust it directly, for example its scale type.
     */
    fun getImageView() : ImageView = binding.imageView
}
