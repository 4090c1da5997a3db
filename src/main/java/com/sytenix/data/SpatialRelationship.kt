/*
 * Wraps each core spatial relationship value in a singleton public object that keeps the core
 * value, so the wrapped value can be passed back to the core through coreSpatialRelationship.
 * Factory.convertToPublic does the reverse mapping from a core value to its public object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreSpatialRelationship

/**
 * Describes the spatial relationship of two geometries.
 */
public sealed class SpatialRelationship(internal val coreSpatialRelationship: CoreSpatialRelationship) {

    public object Unknown : SpatialRelationship(CoreSpatialRelationship.UNKNOWN)

    public object EnvelopeIntersects : SpatialRelationship(CoreSpatialRelationship.ENVELOPEINTERSECTS)

    public object IndexIntersects : SpatialRelationship(CoreSpatialRelationship.INDEXINTERSECTS)

    public object Intersects : SpatialRelationship(CoreSpatialRelationship.INTERSECTS)

    public object Touches : SpatialRelationship(CoreSpatialRelationship.TOUCHES)

    public object Overlaps : SpatialRelationship(CoreSpatialRelationship.OVERLAPS)

    public object Crosses : SpatialRelationship(CoreSpatialRelationship.CROSSES)

    public object Within : SpatialRelationship(CoreSpatialRelationship.WITHIN)

    public object Contains : SpatialRelationship(CoreSpatialRelationship.CONTAINS)

    public object Equals : SpatialRelationship(CoreSpatialRelationship.EQUALS)

    public object Relate : SpatialRelationship(CoreSpatialRelationship.RELATE)

    public object Disjoint : SpatialRelationship(CoreSpatialRelationship.DISJOINT)

    /**
     * Factory holds no state. Converting the same core value twice yields the same object, so
     * results can be compared with ===.
     */
    public object Factory {

        /**
         * The branches run in a different order from the object declarations, but each of the
         * twelve objects is reached by exactly one branch. Any other core value falls to else and
         * throws IllegalArgumentException rather than returning null, so callers get a non-null
         * result or an exception.
         */
        public fun convertToPublic(coreSpatialRelationship: CoreSpatialRelationship): SpatialRelationship =
            when (coreSpatialRelationship) {
                CoreSpatialRelationship.UNKNOWN -> Unknown
                CoreSpatialRelationship.RELATE -> Relate
                CoreSpatialRelationship.EQUALS -> Equals
                CoreSpatialRelationship.DISJOINT -> Disjoint
                CoreSpatialRelationship.INTERSECTS -> Intersects
                CoreSpatialRelationship.TOUCHES -> Touches
                CoreSpatialRelationship.CROSSES -> Crosses
                CoreSpatialRelationship.WITHIN -> Within
                CoreSpatialRelationship.CONTAINS -> Contains
                CoreSpatialRelationship.OVERLAPS -> Overlaps
                CoreSpatialRelationship.ENVELOPEINTERSECTS -> EnvelopeIntersects
                CoreSpatialRelationship.INDEXINTERSECTS -> IndexIntersects
                else -> throw IllegalArgumentException("Could not convert internal CoreSpatialRelationship enum value to public type.")
            }
    }
}
