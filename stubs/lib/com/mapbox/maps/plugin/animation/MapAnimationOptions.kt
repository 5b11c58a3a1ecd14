// Stand-in for Mapbox Maps SDK for Android (com.mapbox.maps.plugin.animation), which no registry here
// serves: how a camera move is animated.
package com.mapbox.maps.plugin.animation

class MapAnimationOptions private constructor(
    /** Length of the animation in milliseconds. */
    val duration: Long?,
) {
    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long): Builder = apply { this.duration = duration }

        fun build(): MapAnimationOptions = MapAnimationOptions(duration)
    }
}
