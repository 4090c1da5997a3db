package stream

import okhttp3.internal.http2.Settings

/**
 * HTTP/2 settings as OkHttp's Settings keeps them: up to ten int slots, each either explicitly set
 * or unset; the getters below fall back to a default for unset slots.
 */
class IntBitArray {
    // Bit i is set when values[i] holds an explicitly set value.
    var mask = 0;
    val values = IntArray(Settings.COUNT)

    operator fun get(index: Int): Int = values[index]
    val headerTableSize: Int
        get() = if (mask and (1 shl Settings.HEADER_TABLE_SIZE) != 0) values[Settings.HEADER_TABLE_SIZE] else -1
    val initialWindowSize: Int
        get() {
          return   if (mask and (1 shl Settings.INITIAL_WINDOW_SIZE) != 0) values[Settings.INITIAL_WINDOW_SIZE] else Settings.DEFAULT_INITIAL_WINDOW_SIZE
        }

    val maxConcurrentStreams: Int
        get() {
         return    if (mask and (1 shl Settings.MAX_CONCURRENT_STREAMS) != 0) values[Settings.MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
        }

    fun maxFrameSize(defaultValue : Int): Int {
          return   if (mask and (1 shl Settings.MAX_FRAME_SIZE) != 0) values[Settings.MAX_FRAME_SIZE] else defaultValue
        }


    operator fun contains(index: Int) = mask and (1 shl index) != 0

    /**
     * Copies only the slots set in source, so slots unset there keep their current value here.
     */
    fun merge(source: IntBitArray) {
        for (i in 0 until values.size) {
            if (source.contains(i)) {
                this[i] = source[i]
            }
        }
    }

    operator fun set(index: Int, value: Int): IntBitArray {
        // An index outside 0..9 is silently ignored and leaves the mask unchanged.
        if (index in 0 until values.size) {
            mask = mask or (1 shl index)
            values[index] = value
        }
        return this
    }

    /**
     * Counts set slots, not non-zero values.
     */
    fun count() = mask.countOneBits()

    companion object
}
