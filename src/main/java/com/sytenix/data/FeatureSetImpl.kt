/*
 * Wraps a CoreFeatureSet as the public FeatureSet: fields, geometry type and iteration are
 * converted from the core object on every read, while the spatial reference is converted once and
 * then cached.
 */
package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureSet

/**
 * Implementation of the concrete class wrapper for the FeatureSet interface.
 *
 * @param coreFeatureSet the underlying [CoreFeatureSet] instance
 */

public class FeatureSetImpl(internal val coreFeatureSet: CoreFeatureSet) : FeatureSet {

    override val fields: List<Field>
        get() = coreFeatureSet.fields.convertToPublic()

    override val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureSet.geometryType)

    private var _spatialReference: SpatialReference? = null

    /**
     * The !! throws if conversion yields null; after the first success, the cached value is
     * returned without rereading the core object.
     */
    override val spatialReference: SpatialReference
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreFeatureSet.spatialReference)!!.also {
            _spatialReference = it
        }

    override fun iterator(): Iterator<Feature> = coreFeatureSet.iterator().convertToPublic()
}
