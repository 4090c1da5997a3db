/*
 * A rectangle geometry that keeps a CoreEnvelope and reads each bound and size from it on demand,
 * so the wrapper caches no values.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A rectangle given by its minimum and maximum x and y in a spatial reference.
 */
public class Envelope internal constructor(internal val coreEnvelope: CoreEnvelope) : Geometry(coreEnvelope) {

    /**
     * A null spatialReference is passed to the core as null.
     */
    public constructor(xMin: Double, yMin: Double, xMax: Double, yMax: Double, spatialReference: SpatialReference? = null) :
        this(CoreEnvelope(xMin, yMin, xMax, yMax, spatialReference?.coreSpatialReference))

    public constructor(center: Point, width: Double, height: Double) :
        this(CoreEnvelope(center.corePoint, width, height))

    public val xMin: Double
        get() = coreEnvelope.xMin

    public val yMin: Double
        get() = coreEnvelope.yMin

    public val xMax: Double
        get() = coreEnvelope.xMax

    public val yMax: Double
        get() = coreEnvelope.yMax

    public val width: Double
        get() = coreEnvelope.width

    public val height: Double
        get() = coreEnvelope.height

    /**
     * Wraps the core center in a new Point on each read. The !! throws if the core gives null.
     */
    public val center: Point
        get() = Point.Factory.convertToPublic(coreEnvelope.center)!!

    internal object Factory : WrappingFactory<CoreEnvelope, Envelope>(::Envelope)
}
