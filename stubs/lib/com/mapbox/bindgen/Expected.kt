// Stand-in for Mapbox's bindgen Expected (Mapbox Maps SDK for Android), which no registry here serves:
// either a value or an error.
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {
    companion object {
        internal fun <E, V> success(value: V): Expected<E, V> = Expected(null, value)
    }
}
