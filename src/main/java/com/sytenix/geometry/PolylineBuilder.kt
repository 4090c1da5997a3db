/*
 * Polyline counterpart of the polygon builder, wrapping a native CorePolylineBuilder. Each
 * secondary constructor creates the core builder with a spatial reference, adds any given parts or
 * points, then runs the caller's block, so the block sees the seeded content. toGeometry converts
 * the core result back through Polyline.Factory. The Polyline constructors also get their core
 * polyline this way.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.WrappingFactory

public class PolylineBuilder internal constructor(internal val corePolylineBuilder: CorePolylineBuilder) :
    MultipartBuilder<Polyline>(corePolylineBuilder) {

    override fun replaceGeometry(geometry: Polyline?) {
        corePolylineBuilder.replaceGeometry(geometry?.corePolyline)
    }

    /**
     * The non-null assertion throws a NullPointerException if the conversion yields null.
     */
    override fun toGeometry(): Polyline =
        Polyline.Factory.convertToPublic(corePolylineBuilder.toGeometry())!!

    /**
     * Creates an instance of the [PolylineBuilder] class.
     */
    public constructor(polyline: Polyline?, block: PolylineBuilder.() -> Unit = {}) : this(
        CorePolylineBuilder(
            polyline?.corePolyline
        )
    ) {
        this.block()
    }

    /**
     * Creates an instance of the [PolylineBuilder] class.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(
        CorePolylineBuilder(spatialReference?.coreSpatialReference)
    ) {
        this.block()
    }

    /**
     * Creates an instance of the [PolylineBuilder] class.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(
        CorePolylineBuilder((mutableParts.firstOrNull())?.spatialReference?.coreSpatialReference)
    ) {
        // The core builder was created with the first part's spatial reference, or with null for
        // an empty iterable.
        this.parts.addAll(mutableParts)
        this.block()
    }

    /**
     * Creates an instance of the [PolylineBuilder] class.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(
        CorePolylineBuilder(
            spatialReference?.coreSpatialReference ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
        )
    ) {
        // A given spatialReference overrides the first point's, and with neither the builder has a
        // null reference.
        points.forEach { addPoint(it) }
        this.block()
    }

    internal object Factory :
        WrappingFactory<CorePolylineBuilder, PolylineBuilder>(::PolylineBuilder)
}
