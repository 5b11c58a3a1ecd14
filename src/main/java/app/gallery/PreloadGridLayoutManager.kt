package app.gallery

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreloadGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * This lays out 1000 raw pixels, not dp, beyond each edge, so thumbnails start loading before
     * they scroll into view.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Preload a fixed extra space of 1000px above and below
        extraLayoutSpace[0] = 1000
        extraLayoutSpace[1] = 1000
    }
}
