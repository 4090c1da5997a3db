package com.sytenix.geometry

import com.sytenix.internal.jni.CoreProximityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A result from a proximity operation.
 */
public class ProximityResult internal constructor(internal val coreProximityResult: CoreProximityResult) {

    /**
     * The first read of coordinate converts and stores it here, so later reads return the same
     * Point instance.
     */
    private var _coordinate: Point? = null

    /**
     * The [Point] describing the location found.
     */
    public val coordinate: Point
        get() = _coordinate
            ?: Point.Factory.convertToPublic(coreProximityResult.coordinate)!!.also {
                _coordinate = it
            }

    /**
     * The distance to the location from the input location.
     */
    public val distance: Double
        get() = coreProximityResult.distance

    /**
     * The part index of [coordinate].
     */
    public val partIndex: Int
        get() = coreProximityResult.partIndex.toInt()

    /**
     * The point index of [coordinate].
     */
    public val pointIndex: Int
        get() = coreProximityResult.pointIndex.toInt()

    internal object Factory :
        WrappingFactory<CoreProximityResult, ProximityResult>(::ProximityResult)

    /**
     * npos is read from the core once, when the companion is first used, and narrowed to Int.
     */
    public companion object {
        /**
         * The core's `npos` value, as an [Int].
         */
        public val npos: Int = CoreProximityResult.npos().toInt()
    }
}
