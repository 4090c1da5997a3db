package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoElement

/**
 * Reads the geometry and attributes of a core geo element.
 */
internal class GeoElementImpl(internal val coreGeoElement: CoreGeoElement) : GeoElement {
    override val attributes: Map<String, Any?>
        get() = coreGeoElement.attributes.convertToPublic()

    override val geometry: Geometry?
        get() = Geometry.Factory.convertToPublic(coreGeoElement.geometry)
}
