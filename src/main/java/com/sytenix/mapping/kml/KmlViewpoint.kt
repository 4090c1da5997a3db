package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreKMLViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

/** A KML view point describes the camera position, viewing direction, and scope defining what a viewer sees based on
 * an associated KML viewpoint definition.*/
public class KmlViewpoint internal constructor(internal val coreKmlViewpoint: CoreKMLViewpoint) {

    /**
     * Each factory below checks the spatial reference first and throws IllegalArgumentException
     * when it is null. An IllegalStateException raised while building the core viewpoint is
     * returned as null.
     */
    public companion object {
        /**
         * Creates a KmlViewpoint of type KmlViewpointType.CAMERA. It defines a viewpoint using camera
         * location (longitude, latitude, altitude), heading, pitch, and roll.
         */
        public fun createWithCameraViewpoint(
            cameraLocation: Point,
            heading: Double,
            pitch: Double,
            roll: Double,
            altitudeMode: KmlAltitudeMode,
        ): KmlViewpoint? {
            // Checked before any core call, so a point without a spatial reference never reaches
            // the core.
            require(value = cameraLocation.spatialReference != null) {
                "Camera location must have a non-null spatial reference."
            }
            // Only IllegalStateException is caught. Other exceptions, including the one from
            // require, reach the caller.
            return try {
                KmlViewpoint.Factory.convertToPublic(
                    CoreKMLViewpoint.createCameraViewpoint(
                        cameraLocation.corePoint, heading, pitch, roll, altitudeMode.coreKmlAltitudeMode
                    )
                )!!
            } catch (e: IllegalStateException) {
                null
            }
        }

        /**
         * Creates a KmlViewpoint of type KmlViewpointType.LOOKAT. It defines a viewpoint using the viewpoint location
         * (longitude, latitude, and altitude), heading, pitch, and range.
         */
        public fun createWithLookAtViewpoint(
            lookAtLocation: Point,
            heading: Double,
            pitch: Double,
            range: Double,
            altitudeMode: KmlAltitudeMode
        ): KmlViewpoint? {
            // Same precondition as the camera factory, applied to the look-at location.
            require(value = lookAtLocation.spatialReference != null) {
                "Look at location must have a non-null spatial reference."
            }

            return try {
                KmlViewpoint.Factory.convertToPublic(
                    CoreKMLViewpoint.createLookAtViewpoint(
                        lookAtLocation.corePoint, heading, pitch, range, altitudeMode.coreKmlAltitudeMode
                    )
                )!!
            } catch (e: IllegalStateException) {
                null
            }
        }

        /** Creates a KmlViewpoint using the Viewpoint defined in the parameter */
        public fun createWithViewpoint(viewpoint: Viewpoint): KmlViewpoint? {
            // Only the target geometry's spatial reference is checked. The rest of the viewpoint
            // is passed to the core as is.
            require(value = viewpoint.targetGeometry.spatialReference != null) {
                "Viewpoint must have a non-null spatial reference."
            }

            return try {
                KmlViewpoint.Factory.convertToPublic(
                    CoreKMLViewpoint.createWithViewpoint(viewpoint.coreViewpoint)
                )!!
            } catch (e: IllegalStateException) {
                null
            }
        }
    }

    /**
     * Wraps an existing core viewpoint without creating a new one.
     */
    public object Factory : WrappingFactory<CoreKMLViewpoint, KmlViewpoint>(::KmlViewpoint)

    /** Gets the KmlAltitudeMode of KmlViewpoint. */
    public val altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlViewpoint.altitudeMode)

    /** Gets the heading of KmlViewpoint. */
    public val heading: Double
        get() = coreKmlViewpoint.heading

    /**
     * Caches the location wrapper after the first read.
     */
    private var _location: Point? = null

    /** Gets the location of KmlViewpoint. */
    public val location: Point
        get() {
            // The core is queried only while nothing is cached. Later reads return the same Point
            // instance, even if the core location changes afterwards.
            val result: Point = _location ?: Point.Factory.convertToPublic(coreKmlViewpoint.location) as Point
            // True only on the first read, when a new wrapper was just built.
            if (result !== _location) {
                _location = result
            }

            return result
        }

    /** Gets the pitch of KmlViewpoint. */
    public val pitch: Double
        get() = coreKmlViewpoint.pitch

    /** Gets the range of KmlViewpoint. */
    public val range: Double
        get() = coreKmlViewpoint.range

    /** Gets the roll of KmlViewpoint. */
    public val roll: Double
        get() = coreKmlViewpoint.roll

    /** Gets the type of KmlViewpoint. */
    public val type: KmlViewpointType
        get() = KmlViewpointType.Factory.convertToPublic(coreKmlViewpoint.type)

}
