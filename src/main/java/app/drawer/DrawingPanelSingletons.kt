package app.drawer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Preview of a straight dashed chain for the drawing toolbar
val dashedChainIcon: @Composable () -> Unit = {
    Box(Modifier.padding(horizontal = 3.dp)) {
        // Outer 3.dp plus inner 5.dp gives 8.dp on each side of the icon.
        LineIcon(Modifier.padding(5.dp), color = Color.White, curved = false, dashed = true)
    }
}

// Preview of a curved solid chain for the drawing toolbar
val curvedChainIcon: @Composable () -> Unit = {
    Box(Modifier.padding(horizontal = 3.dp)) {
        // Same padding as dashedChainIcon so both previews line up.
        LineIcon(Modifier.padding(5.dp), color = Color.White, curved = true, dashed = false)
    }
}
