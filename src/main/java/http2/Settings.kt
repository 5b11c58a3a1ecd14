/*
 * Holds up to ten integer settings indexed by id. A bitmask records which ids have been assigned,
 * so the getters can fall back to fixed defaults for unset ids.
 */
package http2

class Settings {
    // Bit i is set once values[i] has been assigned
    private var setBits = 0
    private val values = IntArray(10)

    fun getValue(id: Int): Int {
        // This returns the raw slot, which is 0 if the id was never set, and throws for ids
        // outside 0..9.
        return values[id]
    }

    fun getHeaderTableSize(): Int {
        // Gives -1 when id 1 was never set.
        return if (setBits and (1 shl 1) != 0) values[1] else -1
    }

    fun getInitialWindowSize(): Int {
        return if (setBits and (1 shl 7) != 0) values[7] else 65535
    }

    fun getMaxFrameSize(): Int {
        return if (setBits and (1 shl 4) != 0) values[4] else Int.MAX_VALUE
    }

    fun getMaxHeaderListSize(default: Int): Int {
        return if (setBits and (1 shl 5) != 0) values[5] else default
    }

    fun isSet(id: Int): Boolean = setBits and (1 shl id) != 0

    fun merge(other: Settings) {
        // Only ids set in other are copied, and they overwrite this object's values; ids unset in
        // other keep their current values.
        for (id in 0 until 10) {
            if (other.isSet(id)) {
                set(id, other.getValue(id))
            }
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are ignored, so set never throws.
        if (id in values.indices) {
            setBits = setBits or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int {
        // Counts the assigned ids. For example, setting ids 1, 4 and then 4 again gives 2.
        return Integer.bitCount(setBits)
    }

    companion object
}
