/*
 * Backs the picker grid: it holds MediaStore image IDs, binds each cell to that image's content
 * URI and tracks the user's picks in the order made. A click on a cell toggles its ID in
 * selectedIds, capped at selectionLimit with a vibration when full, and only the affected cells
 * are rebound. With a limit of 1, cells get a checked state; otherwise they get their 1-based pick
 * number.
 */
package app.gallery

import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.vibration.VibratorService

internal class PhotoGridAdapter(
    /**
     * IDs in the MediaStore
     */
    private var ids: List<String> = emptyList(),

    /**
     * Preserves the ordering of which photos were selected
     */
    private val selectedIds: MutableList<PhotoGridAdapter.PositionAndId> = mutableListOf(),

    private val vibratorService: VibratorService,

    private val selectionLimit: Int
) : RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>() {

    /**
     * Saves both the id of the photo and its adapter position in the grid
     */
    data class PositionAndId(val id: String, val position: Int)

    class PhotoViewHolder(
        view: PhotoGalleryView,
        onItemClicked: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        val imageView = view

        init {
            itemView.setOnClickListener {
                // The adapter position is read when the click happens, not captured at bind time.
                onItemClicked(bindingAdapterPosition)
            }
        }
    }

    private fun toggleSelection(position: Int) {
        val id = ids[position]
        val existingIndex = selectedIds.indexOfFirst { it.id == id }

        if (existingIndex >= 0) {
            // Update numbers of everything from the position of the removed element onwards
            val removed = selectedIds.removeAt(existingIndex)
            notifyItemChanged(removed.position)

            // Skips the loop when the removed pick was the last one. For example, with picks A, B,
            // C, tapping B rebinds B and then C, whose number drops from 3 to 2.
            if (existingIndex <= selectedIds.lastIndex) {
                for (i in existingIndex..selectedIds.lastIndex) {
                    notifyItemChanged(selectedIds[i].position)
                }
            }
        } else if (selectedIds.size < selectionLimit) {
            // Appended at the end, so a new pick always gets the next number.
            selectedIds.add(PositionAndId(id, position))
            notifyItemChanged(position)
        } else {
            // The selection is full: nothing changes, and the device vibrates instead.
            vibratorService.vibrate()
        }
    }

    /**
     * Follows selection order and builds each URI the same way bindPhoto does.
     */
    fun getSelectedUris(): List<Uri> {
        return selectedIds.map { (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/${it.id}").toUri() }
    }

    private fun bindPhoto(holder: PhotoViewHolder, position: Int) {
        val photoId = ids[position]
        val uri = (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/$photoId").toUri()
        holder.imageView.loadImage(uri)

        if (selectionLimit != 1) {
            // Stays null for an unselected photo; for example, with picks X then Y, binding Y
            // gives 2.
            var selectionNumber: Int? = null
            for (i in selectedIds.indices) {
                if (selectedIds[i].id == photoId) {
                    selectionNumber = i + 1
                    break
                }
            }

            holder.imageView.setNumber(selectionNumber)
        } else {
            holder.imageView.setChecked(selectedIds.any { it.id == photoId })
        }
    }

    fun setIds(ids: List<String>) {
        this.ids = ids
    }

    override fun getItemCount(): Int = ids.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        bindPhoto(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(view = PhotoGalleryView(parent.context, null)) {
            toggleSelection(it)
        }
    }
}
