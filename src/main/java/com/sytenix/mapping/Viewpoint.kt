package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Camera

/**
 * Describes a visible area, such as its target geometry or center point, scale, and
 * a rotation offset from north.
 */
public class Viewpoint internal constructor(
    internal val coreViewpoint: CoreViewpoint
) : JsonSerializable by JsonSerializableImpl(coreViewpoint) {

    // region constructors
    /**
     * Constructs a viewpoint with the specified bounding geometry and camera.
     *
     * @param boundingGeometry The extent geometry
     * @param camera The camera
     */
    public constructor(boundingGeometry: Geometry, camera: Camera) : this(
        CoreViewpoint(boundingGeometry.coreGeometry, camera.coreCamera)
    ) {
        // Keep the caller's Camera so the camera getter returns this same instance instead of
        // converting the core camera.
        _camera = camera
    }

    /**
     * Constructs a viewpoint with the specified center point, scale, and camera.
     *
     * @param center The center point
     * @param scale The scale
     * @param camera The camera
     */
    public constructor(center: Point, scale: Double, camera: Camera) : this(
        CoreViewpoint(center.corePoint, scale, camera.coreCamera)
    ) {
        _camera = camera
    }

    /**
     * Constructs a viewpoint centered on the given latitude and longitude at the given scale,
     * using the camera if one is passed in.
     *
     * @param latitude The visible area's central point latitude
     * @param longitude The visible area's central point longitude
     * @param scale The visible area's mapscale.
     * @param camera the camera
     */
    public constructor(latitude: Double, longitude: Double, scale: Double, camera: Camera? = null) : this(
        when(camera){
            // Without a camera, use the core overload that takes none; the camera getter then
            // converts the core's camera on first read.
            null -> CoreViewpoint(latitude, longitude, scale)
            else -> CoreViewpoint(latitude, longitude, scale, camera.coreCamera)
        }
    ) {
        // Stays null when no camera was passed, so the first read of camera fills it from the core
        // viewpoint.
        _camera = camera
    }

    /**
     * Constructs a viewpoint for the given geometry, using the rotation and camera
     * if they are passed in.
     *
     * @param boundingGeometry The extent geometry of the viewpoint
     * @param rotation specifies rotation offset from north in degrees
     * @param camera the camera object
     */
    public constructor(boundingGeometry: Geometry, rotation: Double? = null, camera: Camera? = null) : this(
        when {
            // Each of the four rotation/camera combinations maps to its own core overload, so a
            // missing argument is never filled with a default here.
            rotation == null && camera == null -> CoreViewpoint(boundingGeometry.coreGeometry)
            rotation != null && camera != null ->  {
                CoreViewpoint(
                    boundingGeometry.coreGeometry, rotation, camera.coreCamera)
                            }
            // The else branch below is reached only when rotation is set and camera is null, so
            // rotation!! there cannot throw.
            rotation == null && camera != null ->  {
                CoreViewpoint(
                    boundingGeometry.coreGeometry, camera.coreCamera)
            }
            else -> CoreViewpoint(boundingGeometry.coreGeometry, rotation!!)
        }
    ) {
        // Null when no camera was passed; camera is then converted lazily from the core viewpoint
        // and cached.
        _camera = camera
    }

    /**
     * Constructs a ViewPoint for the given center point and scale, using the rotation and
     * camera if they are passed in.
     *
     * @param center The visible area's central point.
     * @param scale The visible area's mapscale.
     * @param rotation specifies rotation offset from north in degrees
     * @param camera the camera object
     */
    public constructor(center: Point, scale: Double, rotation: Double?=null, camera: Camera?=null) : this(
        when {
            // Same four-way split as the geometry constructor; the else branch only runs with a
            // non-null rotation and a null camera.
            rotation == null && camera == null -> CoreViewpoint(center.corePoint, scale)
            rotation != null && camera != null ->  CoreViewpoint(
                center.corePoint, scale, rotation, camera.coreCamera
            )
            rotation == null && camera != null ->  CoreViewpoint(
                center.corePoint, scale, camera.coreCamera
            )
            else -> CoreViewpoint(center.corePoint, scale, rotation!!)
        }
    ) {
        _camera = camera
    }
    // endregion

    // region equals
    override fun equals(other: Any?): Boolean {
        // Equality compares the core viewpoints, not wrapper identity or the cached camera, so two
        // wrappers over equal core values are equal.
        return if (other != null && other is Viewpoint) {
            coreViewpoint.equals(other.coreViewpoint)
        } else false
    }
    // endregion

    // region Props
    private var _camera: Camera? = null
    /**
     * The camera of this viewpoint.
     *
     * @return the camera
     */
    public val camera: Camera
        get() = _camera ?: Camera.Factory.convertToPublic(coreViewpoint.camera).also { _camera = it }

    /**
     * Specifies the rotation offset from north in degrees.
     */
    public val rotation: Double
        get() = coreViewpoint.rotation

    /**
     * Converted once on first read and reused, so repeated reads return the same Geometry
     * instance.
     */
    private lateinit var _targetGeometry: Geometry
    /**
     * Boundary of the viewpoint.
     *
     * @return the target geometry
     */
    public val targetGeometry: Geometry
        get() {
            if (!::_targetGeometry.isInitialized) {
                // The !! throws NullPointerException if the core viewpoint yields no target
                // geometry.
                _targetGeometry = Geometry.Factory.convertToPublic(coreViewpoint.targetGeometry)!!
            }
            return _targetGeometry
        }

    /**
     * Specifies the map scale for this object.
     *
     * @return the target scale
     */
    public val targetScale: Double
        get() = coreViewpoint.targetScale

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>
    /**
     * Contains the json fields that are unknown at runtime, and will be serialized but not otherwise usable in the API.
     *
     * @return the unknown json
     */
    internal val unknownJson: MutableMap<String, Any>
        get() {
            // Converted on first read and kept, so every read of unknownJson returns the same map
            // instance.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreViewpoint.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>
    /**
     * Contains the json fields that are currently unsupported, and will be serialized but not otherwise usable in the API.
     *
     * @return the unsupported json
     */
    internal val unsupportedJson: MutableMap<String, Any>
        get() {
            // Converted on first read and kept, so every read of unsupportedJson returns the same
            // map instance.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreViewpoint.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Indicates the type of this viewpoint.
     *
     * @return the viewpoint type
     */
    public val viewpointType: ViewpointType
        get() = ViewpointType.Factory.convertToPublic(coreViewpoint.viewpointType)

    // endregion

    // region Hash
    override fun hashCode(): Int {
        // Hash comes from the core object, the same object equals defers to, so equal viewpoints
        // hash alike; toInt narrows it to Int.
        return coreViewpoint.hash.toInt()
    }
    // endregion

    // region FromJSON
    public companion object {
        /**
         * Method to create [Viewpoint] with given [json].
         * Returns null if the [json] cannot be converted.
         */
        public fun fromJsonOrNull(json: String): Viewpoint? = try {
            // Any Throwable from parsing or wrapping, including Errors, is turned into a null
            // result.
            Factory.convertToPublic(CoreViewpoint.fromJSON(json))
        } catch (e: Throwable) {
            null
        }
    }
    // endregion

    // region WrappingFactory
    @Suppress("MaxLineLength")
    internal object Factory :
        WrappingFactory<CoreViewpoint, Viewpoint>({ Viewpoint(it) })
    // endregion
}
