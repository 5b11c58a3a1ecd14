package app.ui.components

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.i1_2
import f4.h_2
import f4.t_2
import z0.m0_2

// Applies [paddingValues] with the bottom padding replaced by zero
@Composable
fun Modifier.paddingWithFixMaterial3BottomPadding(paddingValues: m0_2): Modifier {
    // The current layout direction is read here so that the direction-dependent sides of
    // paddingValues resolve for it.
    val layoutDirection: t_2 = i1_2.j().current
    return o_2.l(
        this,
        o_2.g(paddingValues, layoutDirection),
        paddingValues.c(),
        o_2.f(paddingValues, layoutDirection),
        h_2.m(0)
    )
}
