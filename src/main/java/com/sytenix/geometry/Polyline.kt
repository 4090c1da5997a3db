package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Both public constructors build through PolylineBuilder and keep only its core polyline, so they
 * follow the builder's spatial reference rules: the first part's, or the given one, else the first
 * point's.
 */
public class Polyline internal constructor(
    internal val corePolyline: CorePolyline
) : Multipart(corePolyline) {

    /**
     * Creates a Polyline from an [Iterable] of [MutablePart].
     */
    public constructor(mutableParts: Iterable<MutablePart>) : this(
        PolylineBuilder(mutableParts).toGeometry().corePolyline
    )

    /**
     * Creates a Polyline from an [Iterable] of [Point].
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(PolylineBuilder(points, spatialReference).toGeometry().corePolyline)

    internal object Factory : WrappingFactory<CorePolyline, Polyline>(::Polyline)
}
