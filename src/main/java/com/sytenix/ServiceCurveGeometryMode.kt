package com.sytenix

import com.sytenix.internal.jni.CoreServiceCurveGeometryMode

/**
 * The factors that determine how service geometries are computed.
 */
public sealed class ServiceCurveGeometryMode(
    internal val coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode
) {

    /**
     * Calculate true curve geometries. This mode should only be set when working with network
     * analyst services that implement the proposed esriNAServerOrientedCurves capability.
     */
    public object TrueCurveClient : ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.TRUECURVECLIENT)

    /**
     * Calculate straight line geometries along the road and then perform post-processing to better
     * approximate a true representation of the road.
     */
    public object DensifyCurves : ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.DENSIFYCURVES)

    public object Factory {

        /**
         * Converts an internal [CoreServiceCurveGeometryMode] instance to its public-facing
         * [ServiceCurveGeometryMode] counterpart.
         *
         * **Warning:** This function is part of an internal API that is not intended for public use.
         * **Avoid using it in your own code**, as this API is subject to change without notice.
         *
         * @param coreServiceCurveGeometryMode the internal mode to convert
         * @return [ServiceCurveGeometryMode]
         *
         * @exception IllegalArgumentException if [coreServiceCurveGeometryMode] cannot be converted.
         */
        @ArcGISSdkInternalOnly
        public fun convertToPublic(
            coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode
        ): ServiceCurveGeometryMode = when (coreServiceCurveGeometryMode) {
            // Each branch must map back to the object that wraps the same core value, so
            // converting an object's own coreServiceCurveGeometryMode returns that same object.
            // Keep the branches paired with the constructor arguments when adding a mode, or the
            // new value falls into the throwing else branch.
            CoreServiceCurveGeometryMode.TRUECURVECLIENT -> ServiceCurveGeometryMode.TrueCurveClient
            CoreServiceCurveGeometryMode.DENSIFYCURVES -> ServiceCurveGeometryMode.DensifyCurves
            else -> throw IllegalArgumentException("Could not convert internal CoreServiceCurveGeometryMode enum value to public type.")
        }
    }
}
