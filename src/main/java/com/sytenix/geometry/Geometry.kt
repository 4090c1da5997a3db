package com.sytenix.geometry

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A geometry is a shape represented by coordinates in a specified coordinate system. It can
 * optionally have z-values and m-values.
 */
public sealed class Geometry(internal val coreGeometry: CoreGeometry) : JsonSerializable by JsonSerializableImpl(coreGeometry) {

    public companion object {

        /**
         * Creates a [Geometry] instance from its json serialization and an optional spatial reference.
         */
        public fun fromJsonOrNull(inputJson: String, spatialReference:
        SpatialReference?): Geometry? =
            Factory.convertToPublic(CoreGeometry.fromJSONWithSpatialReference(inputJson,
                spatialReference?.coreSpatialReference)
            )

        /**
         * Creates a [Geometry] instance from its json serialization.
         * Returns `null` if the geometry cannot be created.
         */
        public fun fromJsonOrNull(json: String): Geometry? =
            try {
                // Unlike the overload that takes a spatial reference, this one catches every
                // Throwable, so malformed JSON gives null instead of an exception.
                Factory.convertToPublic(CoreGeometry.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
    }

    internal object Factory : GeometryFactory()

    /**
     * The dimension of the geometry.
     */
    public val dimension: GeometryDimension
        get() = GeometryDimension.Factory.convertToPublic(coreGeometry.dimension)

    /**
     * Returns an [Envelope] describing the minimum bounding box for the geometry.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreGeometry.extent)!!.also { _extent = it }

    /**
     * Cached on the first read and never cleared, so later reads return this envelope without
     * asking the core again.
     */
    private var _extent: Envelope? = null

    /**
     * Returns `true` if the geometry has curves.
     */
    public val hasCurves: Boolean
        get() = coreGeometry.hasCurves

    /**
     * Returns `true` if the geometry has m-values.
     */
    public val hasM: Boolean
        get() = coreGeometry.hasM

    /**
     * Returns `true` if the geometry has z-values.
     */
    public val hasZ: Boolean
        get() = coreGeometry.hasZ

    internal val objectType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreGeometry.objectType)

    /**
     * Returns the spatial reference of the geometry, or `null` if it has none.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeometry.spatialReference).also { _spatialReference = it }

    /**
     * Only a non-null result stays useful in this cache. A geometry with no spatial reference asks
     * the core again on every read.
     */
    internal var _spatialReference: SpatialReference? = null

    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreGeometry.unknownJSON.convertToPublic<String, Any>(
            JsonNullElementConverter()).also { _unknownJson = it }

    /**
     * Built on the first read and then reused. It is exposed through the read-only Map type even
     * though it is stored as a mutable dictionary.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreGeometry.unsupportedJSON.convertToPublic<String, Any>(
            JsonNullElementConverter()).also { _unsupportedJson = it }

    /**
     * Same lazy cache as the unknown JSON, kept separately for the unsupported members.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Returns `true` if the geometry is empty and `false` otherwise.
     */
    public val isEmpty: Boolean
        get() = coreGeometry.isEmpty

    /**
     * Exact comparison done by the core. Use equals(right, tolerance) for an approximate match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Geometry) coreGeometry.equals(other.coreGeometry) else false
    }

    /**
     * Checks for equality with this geometry to another geometry within the given tolerance.
     *
     * @param right the geometry against which comparison is to be made
     * @param tolerance the maximum difference in position for equality testing.
     */
    public fun equals(right: Geometry, tolerance: Double): Boolean {
        // The tolerance is the largest position difference still treated as equal. This does not
        // match hashCode, so geometries equal within a tolerance may hash differently.
        return coreGeometry.equalsWithTolerance(right.coreGeometry, tolerance)
    }

    /**
     * A hash code value for this geometry.
     *
     * @see [Object.hashCode]
     */
    override fun hashCode(): Int {
        // The core hash is narrowed by toInt(). It agrees with equals(other) because both come
        // from the core geometry.
        return coreGeometry.hash.toInt()
    }
}
