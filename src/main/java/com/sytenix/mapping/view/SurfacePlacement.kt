package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSurfacePlacement

/**
 * Surface placement defines how a graphic's point geometry is positioned
 * relative to the scene and/or its base surface in a [SceneView].
 *
 */
public sealed class SurfacePlacement private constructor(
    internal val coreSurfacePlacement: CoreSurfacePlacement
) {

    /**
     * The graphic's geometry is applied with no elevation mode.
     */
    public object Absolute : SurfacePlacement(CoreSurfacePlacement.ABSOLUTE)

    /**
     * The graphic's geometry is draped over the surface and also always faces the user.
     *
     * Billboarding will only be active for graphics with marker symbols.
     */
    public object DrapedBillboarded : SurfacePlacement(CoreSurfacePlacement.DRAPEDBILLBOARDED)

    /** The graphic's geometry is draped over the surface. */
    public object DrapedFlat : SurfacePlacement(CoreSurfacePlacement.DRAPEDFLAT)

    /**
     * The graphic's vertices Z values contain relative elevation values represented
     * by the distance between the geometry and the surface. Positive Z represents altitude
     * above the surface.
     */
    public object Relative : SurfacePlacement(CoreSurfacePlacement.RELATIVE)

    /**
     * The graphic's vertices Z values contain relative elevation values represented
     * by the distance between the geometry and the surface in the scene. Z values are
     * treated in a similar manner to [SurfacePlacement.Relative], except that they are
     * not scaled by [BaseSurface.elevationExaggeration].
     */
    public object RelativeToScene : SurfacePlacement(CoreSurfacePlacement.RELATIVETOSCENE)

    /** Exposes static conversion method to public. */
    internal object Factory {
        /**
         * Converts a [CoreSurfacePlacement] to public [SurfacePlacement]
         *
         * @param coreSurfacePlacement the [CoreSurfacePlacement] to convert.
         * @return public SurfacePlacement, equivalent enum value of the [coreSurfacePlacement] type.
         * @throws IllegalArgumentException for unknown enum values.
         */
        fun convertToPublic(coreSurfacePlacement: CoreSurfacePlacement): SurfacePlacement =
            when (coreSurfacePlacement) {
                // Each case returns the object built from that same core constant, so converting
                // any object's coreSurfacePlacement gives back that object. Branch order does not
                // matter because every case is a distinct constant. A core value without a branch
                // throws IllegalArgumentException instead of defaulting. A new core placement
                // therefore needs both an object above and a case here, or conversion fails at
                // runtime.
                CoreSurfacePlacement.DRAPEDBILLBOARDED -> DrapedBillboarded
                CoreSurfacePlacement.ABSOLUTE -> Absolute
                CoreSurfacePlacement.RELATIVE -> Relative
                CoreSurfacePlacement.RELATIVETOSCENE -> RelativeToScene
                CoreSurfacePlacement.DRAPEDFLAT -> DrapedFlat
                else -> throw IllegalArgumentException("Could not convert internal CoreSurfacePlacement enum value to public type.")
            }
    }
}
