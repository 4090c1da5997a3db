package com.sytenix.mapping

import com.sytenix.internal.jni.CoreViewpointType

/**
 * Enumeration of possible viewpoint types.
 */
public sealed class ViewpointType(
    internal val coreViewpointType: CoreViewpointType
) {

    /**
     * Type of viewpoint where the visualization uses bounding geometry.
     */
    public object BoundingGeometry : ViewpointType(CoreViewpointType.BOUNDINGGEOMETRY)

    /**
     * Type of viewpoint where the visualization uses a center and scale.
     */
    public object CenterAndScale : ViewpointType(CoreViewpointType.CENTERANDSCALE)

    internal object Factory {
        fun convertToPublic(coreViewpointType: CoreViewpointType): ViewpointType =
            when(coreViewpointType) {
                CoreViewpointType.CENTERANDSCALE -> CenterAndScale
                CoreViewpointType.BOUNDINGGEOMETRY -> BoundingGeometry
                // UNKNOWN and any unlisted core value throw IllegalArgumentException, so reading
                // viewpointType can throw for such viewpoints.
                CoreViewpointType.UNKNOWN -> throw IllegalArgumentException("Could not convert internal ViewpointType value to public type.")
                else -> throw IllegalArgumentException("Could not convert internal CoreViewpointType enum value to public type.")
            }
    }
}
