package geometry

import kotlin.math.pow
import kotlin.math.sqrt

data class Coordinate(val x: Float, val y: Float) {
    fun distanceTo(coordinate: Coordinate): Float =
        sqrt((x - coordinate.x).pow(2) + (y - coordinate.y).pow(2))

    // turns the offset from the center by 90 degrees and adds it to the center with x and y swapped
    fun rotateAround(overCenter: Coordinate): Coordinate = Coordinate(overCenter.y, overCenter.x).run{
        // Inside run, bare x and y mean the swapped center, so this@Coordinate reaches the point's
        // own fields.
        val dx = this@Coordinate.x - overCenter.x
        val dy = this@Coordinate.y - overCenter.y
        // Example: (3,1) around (1,1) gives (1,-1).
        Coordinate(x = x + dy, y = y + dx * -1)
    }
}
