package app.geo

import com.mapbox.geojson.Point
import kotlin.math.hypot

/**
 * Planar distance between two points in degrees, enough to tell which of a few nearby points is
 * closest to a tap.
 */
fun Point.distanceFrom(other: Point): Double =
    hypot(longitude() - other.longitude(), latitude() - other.latitude())
