/*
 * Shows one image in the layout's photoView, loading it with Coil from the address passed in the
 * fragment arguments under "url". Create it through newInstance so that argument exists before
 * onViewCreated reads it and enqueues the load.
 */
package ui.imageviewer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import ru.welbezo.databinding.FragImageScaleBinding
import tk.welbezo.R

class ImageScaleFragment : Fragment(R.layout.frag_image_scale) {
    companion object {
        /**
         * Stores the url in arguments so it is still there when the fragment is recreated.
         */
        fun newInstance(url: String): ImageScaleFragment {
            val fragment = ImageScaleFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragImageScaleBinding by viewBinding(FragImageScaleBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Yields null if the "url" key is missing, and that null is passed straight to the
        // request.
        val url = requireArguments().getString("url")
        with(binding.photoView) {
            SingletonImageLoader.get(context)
                    .enqueue(ImageRequest.Builder(context).data(url).target(this).build())
        }
    }
}
