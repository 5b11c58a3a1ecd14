package app.dalneria.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.dalneria.ui.DalneRiaContract.DalneRiaState
import p1.a_2
import u1.b_2
import u1.c_2

internal class FocusIconContent(private val state: DalneRiaState) {
    @Composable
    fun drawFocusIcon() {
        // Only an explicit false picks the first icon. A null permission state gets the same icon
        // as a grant.
        Icon(
            imageVector = if (state.geoPermissionGranted == false)
                c_2.a(a_2.d_2.a)
            else
                b_2.a(a_2.d_2.a),
            "focus me",
        )
    }
}
