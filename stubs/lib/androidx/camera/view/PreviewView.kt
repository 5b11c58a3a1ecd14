// Stand-in for CameraX's PreviewView (androidx.camera:camera-view), which no registry here serves.
// The camera is a device: this view shows no camera feed; it is an empty frame the layout can hold.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

open class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /** Hands a Preview the surface to draw on. */
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
