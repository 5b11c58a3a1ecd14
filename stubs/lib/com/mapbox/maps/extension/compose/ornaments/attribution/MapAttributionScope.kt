// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves: the receiver of the map's attribution slot; nothing is drawn for a map.
package com.mapbox.maps.extension.compose.ornaments.attribution

class MapAttributionScope internal constructor()
