// Stand-in for Mapbox Maps SDK for Android's style extension (com.mapbox.maps.extension.style), which
// no registry here serves: which part of an icon sits on its point.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor {
    CENTER,
    BOTTOM,
}
