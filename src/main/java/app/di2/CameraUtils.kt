package app.di2

import zf.a_2

fun pd.c_2.resetCamera(soft: Boolean) {
    // When n() is null, pitch falls back to 0.0 and zoom to 9.0.
    val baseCameraState = zf.c_2.a_2()
        .b(n()?.pitch ?: 0.0)
        .c(n()?.zoom ?: 9.0)
        .a()
    // Soft picks the shorter value, 300 against 3500.
    val resetOptions = a_2.a_3()
        .b(if (soft) 300L else 3500L)
        .a()

    r(baseCameraState, resetOptions)
}
