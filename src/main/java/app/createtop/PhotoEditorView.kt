/*
 * A list-item view that shows one photo and an editable description. Each bind redirects text
 * changes to the callback of the current Model, so a recycled view reports edits for the item it
 * now shows.
 */
package app.createtop

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.welbezo.databinding.CreateTopPhotoItemBinding

class PhotoEditorView(context: Context) : FrameLayout(context) {

    /**
     * Inflates into this FrameLayout and attaches, so the layout's root is this view's only
     * content.
     */
    private val binding = CreateTopPhotoItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var imageUrl: String? = null
    private var onChangeDescription: (String) -> Unit = {}

    init {
        binding.photoText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty description.
                val descriptionChanged = s?.toString() ?: ""
                onChangeDescription(descriptionChanged)
            }
        })
    }

    fun bind(state: Model) {
        // Loads the image only when the URL differs from the last bound one, so rebinding the same
        // item does not reload it.
        if (imageUrl != state.url) {
            binding.image.setImage(state.url)
            imageUrl = state.url
        }

        // Replaced first: setText fires afterTextChanged, which must reach this item's callback.
        onChangeDescription = state.onChangeDescription

        // @NOTE: not update value if its current focused
        if (!binding.photoText.isFocused) {
            binding.photoText.setText(state.description)
        }
    }

    data class Model(
        val url: String,
        val description: String,
        val onChangeDescription: (String) -> Unit
    )
}
