// Stand-in for the Mapbox Maps SDK's Compose extension (com.mapbox.maps.extension.compose), which no
// registry here serves: the receiver of the map's logo slot; nothing is drawn for a map.
package com.mapbox.maps.extension.compose.ornaments.logo

class MapLogoScope internal constructor()
