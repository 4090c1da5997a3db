/*
 * Wraps a core WMS feature as a GeoElement, passing attribute and geometry reads to a helper built
 * over the same core object.
 */
package com.sytenix.mapping.layers

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWMSFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * Represents a feature retrieved using a WMS service.
 */
public class WmsFeature(internal val coreWmsFeature: CoreWMSFeature) : GeoElement {

    /**
     * Built once per wrapper, so each attributes or geometry read goes through this helper.
     */
    private val geoElementImpl = GeoElementImpl(coreWmsFeature)

    /**
     * The feature's attribute (key-value) pairs.
     */
    public override val attributes: Map<String, Any?>
        get() = geoElementImpl.attributes

    /**
     * The geometry of the feature.
     */
    override val geometry: Geometry?
        get() = geoElementImpl.geometry

    /**
     * Hands back the core element as the core feature gives it, with no conversion to a public
     * type.
     */
    internal fun getAttributeValue(attributeName: String): CoreElement? {
        return coreWmsFeature.getAttributeValue(attributeName)
    }

    /**
     * Turns a CoreWMSFeature into a WmsFeature through the primary constructor.
     */
    public object Factory : WrappingFactory<CoreWMSFeature, WmsFeature>(::WmsFeature)
}
