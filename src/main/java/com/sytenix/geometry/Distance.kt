package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * LinearUnit paired together with a value.
 */
public class Distance internal constructor(internal val coreDistance: CoreDistance) {

    /**
     * The LinearUnit used to measure the value of this Distance object.
     */
    private var _unit: LinearUnit? = null
    public val unit: LinearUnit
        get() {
            // The unit is wrapped once and cached. The value below is read from the core on every
            // access.
            return _unit
                ?: LinearUnit.Factory.convertToPublic(coreDistance.getUnit())!!.also {
                    _unit = it
                }
        }

    /**
     * The magnitude of this Distance object.
     */
    public val value: Double
        get() = coreDistance.getValue()

    internal object Factory : WrappingFactory<CoreDistance, Distance>(::Distance)
}
