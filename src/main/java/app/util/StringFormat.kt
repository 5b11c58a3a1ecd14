package app.util

import java.util.Locale

/** Formats with a fixed locale, so numbers always use "." whatever the device language. */
fun String.format(vararg args: Any?): String = String.format(Locale.ROOT, this, *args)
