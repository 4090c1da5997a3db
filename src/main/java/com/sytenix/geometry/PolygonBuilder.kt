/*
 * Wraps a native CorePolygonBuilder so callers build Polygon geometries through public types.
 * Every secondary constructor first creates the core builder with a spatial reference, taken from
 * an existing polygon, an explicit argument, or the first part or point. It then adds any given
 * parts or points, and only after that runs the caller's block, so the block sees the seeded
 * content. toGeometry and toPolyline convert core results back through the public wrapper
 * factories.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.wrapping.WrappingFactory

public class PolygonBuilder internal constructor(internal val corePolygonBuilder: CorePolygonBuilder) :
    MultipartBuilder<Polygon>(corePolygonBuilder) {

    override fun replaceGeometry(geometry: Polygon?) {
        corePolygonBuilder.replaceGeometry(geometry?.corePolygon)
    }

    /**
     * The non-null assertion throws if the factory yields null for the core result.
     */
    override fun toGeometry(): Polygon =
        Polygon.Factory.convertToPublic(corePolygonBuilder.toGeometry())!!

    /**
     * Creates a [Polyline] from the polygon being built.
     */
    public fun toPolyline(): Polyline =
        Polyline.Factory.convertToPublic(corePolygonBuilder.toPolyline())!!

    /**
     * Creates an instance of the [PolygonBuilder] class.
     */
    public constructor(polygon: Polygon?, block: PolygonBuilder.() -> Unit = {}) : this(CorePolygonBuilder(polygon?.corePolygon)) {
        this.block()
    }

    /**
     * Creates an instance of the [PolygonBuilder] class.
     */
    public constructor(spatialReference: SpatialReference? = null, block: PolygonBuilder.() -> Unit = {}) : this(
        CorePolygonBuilder(spatialReference?.coreSpatialReference)
    ) {
        this.block()
    }

    /**
     * Creates an instance of the [PolygonBuilder] class.
     */
    public constructor(mutableParts: Iterable<MutablePart>, block: PolygonBuilder.() -> Unit = {}) : this(
        CorePolygonBuilder((mutableParts.firstOrNull())?.spatialReference?.coreSpatialReference)
    ) {
        // An empty iterable leaves the spatial reference null, and parts after the first do not
        // affect it.
        this.parts.addAll(mutableParts)
        this.block()
    }

    /**
     * Creates an instance of the [PolygonBuilder] class.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(
        CorePolygonBuilder(
            spatialReference?.coreSpatialReference ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
        )
    ) {
        // An explicit spatialReference wins over the first point's, and each point is added in
        // iteration order.
        points.forEach { addPoint(it) }
        this.block()
    }

    internal object Factory :
        WrappingFactory<CorePolygonBuilder, PolygonBuilder>(::PolygonBuilder)
}
