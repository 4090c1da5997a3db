package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.Camera

/**
 * A viewshed analysis that is attached to a point on the globe, representing a static location.
 */
public class LocationViewshed : Viewshed {
    /**
     * Creates a viewshed that uses an existing camera configuration..
     *
     * @param camera The state of the scene view camera.
     * @param minDistance The minimum distance of the area that will be checked for viewshed calculations.
     * Objects that are closer than this distance will not be visible.
     * @param maxDistance The maximum distance of the area that will be checked for viewshed calculations.
     * Objects that are farther away than this distance will not be visible.
     */
    public constructor(
        camera: Camera,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        CoreLocationViewshed(
            camera.coreCamera,
            if (minDistance == null || minDistance.isNaN() || minDistance < 0.0) 0.0 else minDistance,
            if (maxDistance == null || maxDistance.isNaN() || maxDistance < 0.0) 0.0 else maxDistance
        ),
        true
    )

    /**
     * Creates a viewshed that uses a location and directional dimensions to specify the camera position..
     *
     * @param location The location of the viewshed.
     * @param heading The clockwise rotation of the viewshed from north, in degrees, when viewed from the top.
     * @param pitch The pitch angle, in degrees.
     * @param horizontalAngle The horizontal angular field of view of the viewshed, in degrees.
     * @param verticalAngle The vertical angular field of view of the viewshed, in degrees.
     * @param minDistance The minimum distance of the area that will be checked for viewshed calculations.
     * Objects that are closer than this distance will not be visible.
     * @param maxDistance The maximum distance of the area that will be checked for viewshed calculations.
     * Objects that are farther away than this distance will not be visible.
     */
    public constructor(
        location: Point,
        heading: Double,
        pitch: Double,
        horizontalAngle: Double,
        verticalAngle: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        CoreLocationViewshed(
            location.corePoint,
            heading,
            pitch,
            horizontalAngle,
            verticalAngle,
            if (minDistance == null || minDistance.isNaN() || minDistance < 0.0) 0.0 else minDistance,
            if (maxDistance == null || maxDistance.isNaN() || maxDistance < 0.0) 0.0 else maxDistance
        ),
        true
    ) {
        // Only this constructor seeds _location. The camera constructor leaves it null, so the
        // first read converts from the core object. Null, NaN or negative distances were sent to
        // the core as 0.0. For example, minDistance = -5.0 reads back as null through
        // Viewshed.minDistance.
        _location = location
    }

    /**
     * The clockwise rotation of the viewshed from north, in degrees, when viewed from the top.
     */
    public var heading: Double
        get() = this.coreLocationViewshed.heading
        set(value) {
            // Heading is not cached here. Every read goes to the core object, so this setter needs
            // no local bookkeeping.
            this.coreLocationViewshed.setHeading(value)
        }

    /**
     * The location of the viewshed.
     */
    private var _location: Point? = null
    /**
     * Lazily converted from the core location on first read and then cached until the setter
     * replaces it.
     */
    public var location: Point
        get() = _location
            ?: Point.Factory.convertToPublic(this.coreLocationViewshed.location)!!.also {
                _location = it
            }
        set(value) {
            _location = value
            // The cached Point and the core location are changed together, so the getter keeps
            // matching what was set.
            this.coreLocationViewshed.setLocation(value.corePoint)
        }

    /**
     * The pitch angle, in degrees.
     */
    public var pitch: Double
        get() = this.coreLocationViewshed.pitch
        set(value) {
            // Pitch, like heading, is read straight from the core object each time.
            this.coreLocationViewshed.setPitch(value)
        }

    /**
     * Also called by Factory. The public constructors pass true, so each new viewshed is cached
     * against its core object.
     */
    internal constructor(coreLocationViewshed: CoreLocationViewshed, addToCache: Boolean) : super(coreLocationViewshed) {
        this.coreLocationViewshed = coreLocationViewshed
        if (addToCache) {
            Factory.cache(coreLocationViewshed, this)
        }
    }

    /**
     * internal CoreLocationViewshed property to handle the lifetime of its object
     */
    internal val coreLocationViewshed: CoreLocationViewshed

    /**
     * Updates the viewshed based on a camera.
     *
     * @param camera The camera to use to update this viewshed object.
     */
    public fun updateFromCamera(camera: Camera) {
        this.coreLocationViewshed.updateFromCamera(camera.coreCamera)
    }

    /**
     * Lets ViewshedFactory map a CoreLocationViewshed back to its existing wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreLocationViewshed, LocationViewshed>(::LocationViewshed)
}
