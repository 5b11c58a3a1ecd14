package app.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import dq.d_2
import dq.f_2
import dq.x_2
import dq.y_2
import z2.c_2

// In inspection mode no painter is loaded.
@Composable
fun painterResourcePreviewable(resource: d_2): c_2? {
    return if (LocalInspectionMode.current)
        null
    else
        f_2.k(resource)
}

/**
 * In inspection mode the text comes from resource.c() rather than y_2.f.
 */
@Composable
fun stringResourcePreviewable(resource: x_2): String {
    return if (LocalInspectionMode.current)
        resource.c()
    else
        y_2.f(resource)
}
