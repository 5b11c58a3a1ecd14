/*
 * Converts between Mapbox points and GpsPoint; Mapbox takes longitude first.
 */
package app.common

import app.config.GpsPoint
import com.mapbox.geojson.Point

fun Point.toLatLng() = GpsPoint(
    lat = latitude(),
    lon = longitude()
)

fun GpsPoint.toPoint(): Point = Point.fromLngLat(lon, lat)
