package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilder

/**
 * A geometry builder creates or modifies a [com.sytenix.geometry.Geometry].
 *
 * Use [toGeometry] to obtain the current geometry and [replaceGeometry] to replace
 * the content of the builder with another geometry.
 */

public sealed class GeometryBuilder<T : Geometry>(

    internal val coreGeometryBuilder: CoreGeometryBuilder
) {

    public companion object {
        /**
         * Creates a [com.sytenix.geometry.GeometryBuilder] instance using [geometry].
         *
         * @param geometry the input geometry to use as a template
         */
        public fun builder(geometry: Geometry): GeometryBuilder<*> {
            // The concrete builder type comes from the core object, so the static type is
            // star-projected. If the core returns null, the !! throws instead of returning null.
            return Factory.convertToPublic(CoreGeometryBuilder.createFromGeometry(geometry.coreGeometry))!!
        }

        /**
         * Creates a [com.sytenix.geometry.GeometryBuilder] instance for the
         * specified [com.sytenix.geometry.GeometryType] and [com.sytenix.geometry.SpatialReference].
         *
         * @param geometryType The desired [GeometryType] for the new geometry.
         * @param spatialReference The [SpatialReference] to use with the new geometry.
         * @return a [com.sytenix.geometry.GeometryBuilder]
         */
        public fun builder(geometryType: GeometryType, spatialReference: SpatialReference?): GeometryBuilder<*> {
                // A null spatial reference is passed through as null. If the core builder is null,
                // the !! throws a NullPointerException.
                return Factory.convertToPublic(CoreGeometryBuilder.createFromGeometryTypeAndSpatialReference(geometryType.coreGeometryType,
                    spatialReference?.coreSpatialReference
            ))!!
        }
    }

    internal object Factory : GeometryBuilderFactory()

    /**
     * Returns an [com.sytenix.geometry.Envelope] describing the minimum bounding box
     * for the geometry.
     */
    public val extent: Envelope
        get() = Envelope.Factory.convertToPublic(coreGeometryBuilder.extent)!!

    /**
     * Indicates whether the geometry has m-values.
     */
    public val hasM: Boolean
        get() = coreGeometryBuilder.hasM

    /**
     * Indicates whether the geometry has z-values.
     */
    public val hasZ: Boolean
        get() = coreGeometryBuilder.hasZ

    /**
     * Indicates whether the geometry has curves.
     */
    public val hasCurves: Boolean
        get() = coreGeometryBuilder.hasCurves

    internal val objectType: GeometryBuilderType
        get() = GeometryBuilderType.Factory.convertToPublic(coreGeometryBuilder.objectType)

    /**
     * Returns the spatial reference of the builder, or `null` if it has none.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeometryBuilder.spatialReference).also { _spatialReference = it }

    /**
     * A non-null value is cached on the first read, and later reads return it without asking the
     * core. A null result is not kept, so reads repeat until a value appears.
     */
    internal var _spatialReference: SpatialReference? = null

    /**
     * Replaces the content of this builder with the specified [geometry].
     */
    public abstract fun replaceGeometry(geometry: T?)

    /**
     * Returns `true` if the builder is empty and `false` otherwise.
     *
     * @see [isSketchValid]
     */
    public val isEmpty: Boolean
        get() = coreGeometryBuilder.isEmpty

    /**
     * Indicates whether the sketch is valid for its [com.sytenix.geometry.GeometryType].
     */
    public val isSketchValid: Boolean
        get() = coreGeometryBuilder.isSketchValid

    /**
     * Returns an immutable [com.sytenix.geometry.Geometry] representing the current geometry
     * in the geometry builder.
     *
     * @return a [com.sytenix.geometry.Geometry]
     */
    public abstract fun toGeometry(): T
}
