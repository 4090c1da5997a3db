package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference

/**
 * A set of features with their fields, geometry type and spatial reference.
 */
public interface FeatureSet : Iterable<Feature> {
    public val fields: List<Field>

    public val geometryType: GeometryType

    public val spatialReference: SpatialReference?
}
