/*
 * Wraps core fence parameters and reads every property from the core object on each access.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

public sealed class FenceParameters(
    internal val coreFenceParameters: CoreFenceParameters
) {

    public val bufferDistance: Double
        get() = coreFenceParameters.bufferDistance

    internal val objectType: FenceParametersType
        get() = FenceParametersType.Factory.convertToPublic(coreFenceParameters.objectType)

    /**
     * The only public way to build parameters here is the static creator, which goes through core.
     */
    public companion object {
        public fun createFromGeoElement(geoElement: GeoElement, bufferDistance: Double): FenceParameters {
            // Core picks the concrete kind, and Factory then picks the matching public subclass;
            // `!!` throws if no wrapper results.
            return Factory.convertToPublic(CoreFenceParameters.createFromGeoElement(geoElement.coreElement, bufferDistance))!!
        }
    }

    /**
     * Routes all conversions through the type dispatch in FenceParametersFactory.
     */
    public object Factory : FenceParametersFactory()
}
