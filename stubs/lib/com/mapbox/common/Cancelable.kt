// Stand-in for Mapbox's Cancelable (Mapbox Maps SDK for Android), which no registry here serves: a
// handle that ends a subscription or a pending request.
package com.mapbox.common

fun interface Cancelable {
    fun cancel()
}
