/*
 * Turns a core fence-parameters object into the public subclass that matches its reported type.
 * The core `objectType` selects which subclass factory receives it and which core subclass it is
 * cast to.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.internal.jni.CoreFenceParametersType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.ArcGISFactory

public open class FenceParametersFactory : ArcGISFactory<CoreFenceParameters, FenceParameters>() {
    /**
     * A null input gives null, and so does a type with no branch below.
     */
    override fun convertToPublic(coreObject: CoreFenceParameters?): FenceParameters? {
        var fenceParameters: FenceParameters? = null
        if (coreObject != null) {
            // The branch must agree with the object's real class; a mismatch makes the cast throw
            // ClassCastException.
            when (coreObject.objectType) {
                CoreFenceParametersType.FEATUREFENCEPARAMETERS -> {
                    // `!!` means a null from a subclass factory becomes a NullPointerException
                    // here instead of a null result.
                    fenceParameters = FeatureFenceParameters.Factory.convertToPublic(
                        coreObject as CoreFeatureFenceParameters
                    )!!
                }
                CoreFenceParametersType.GRAPHICFENCEPARAMETERS -> {
                    fenceParameters = GraphicFenceParameters.Factory.convertToPublic(
                        coreObject as CoreGraphicFenceParameters
                    )!!
                }
                CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS -> {
                    fenceParameters = GraphicsOverlayFenceParameters.Factory.convertToPublic(
                        coreObject as CoreGraphicsOverlayFenceParameters
                    )!!
                }
            }
        }
        // Stays null when the input is null or its type matched no branch.
        return fenceParameters
    }
}
