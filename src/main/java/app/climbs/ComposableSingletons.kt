package app.climbs

import a1.c_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.EndList
import app.ui.NextPageLoader
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import x1.f0_2
import x1.p0_2
import x1.y2_2

/**
 * Each lambda is created once, so every recomposition reuses the same instance.
 */
object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        y2_2.b(
            text = p3.h_2.b(R.string.finishes)
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        AppBarBackButton()
    }

    val `lambda-3`: @Composable () -> Unit = {
        p0_2.a(
            painter = r1.a_2.a(p1.a_2.a_3.b_2.a),
            contentDescription = "change list order",
            modifier = r_2.o(
                Modifier,
                f4.h_2(28f)
            )
        )
    }

    val `lambda-4`: @Composable () -> Unit = {
        f0_2.a()
    }

    /**
     * Lambdas 5 and 6 take a c_2 receiver, so they only fit slots that supply one.
     */
    val `lambda-5`: @Composable c_2.() -> Unit = {
        NextPageLoader()
    }

    val `lambda-6`: @Composable c_2.() -> Unit = {
        EndList()
    }
}
