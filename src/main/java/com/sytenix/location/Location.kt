package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationSourcePropertiesKeys
import java.time.Instant

/**
 * A Location represents the geographic position of the location provider including horizontal
 * accuracy, speed, and course.
 *
 * A Location object can be created with the [create] function.
 */
public sealed class Location(
    internal val coreLocation: CoreLocation
) {

    /**
     * These three lateinit fields cache values converted from the core location. Each getter fills
     * its field on first access and returns the stored value afterwards.
     */
    private lateinit var _timestamp: Instant
    private lateinit var _position: Point
    private lateinit var _additionalSourceProperties: MutableDictionaryImpl<String, Any>

    /**
     * The direction of travel along a horizontal plane in degrees.
     */
    public val course: Double
        get() = coreLocation.course

    /**
     * The radius of the uncertainty of the location measurement horizontally, in meters.
     */
    public val horizontalAccuracy: Double
        get() = coreLocation.horizontalAccuracy

    /**
     * The speed at which the device is travelling in meters per second.
     */
    public val speed: Double
        get() = coreLocation.velocity

    /**
     * Additional location source properties supplied by the underlying [LocationDataSource].
     *
     * Keys and values defined for these properties are found in [SourceProperties].
     */
    public val additionalSourceProperties: Map<String, Any>
        get() {
            // The core dictionary is converted only on the first read. Later reads return the same
            // map object.
            if (!::_additionalSourceProperties.isInitialized) {
                _additionalSourceProperties = coreLocation.additionalSourceProperties.convertToPublic<String, Any>()
            }
            return _additionalSourceProperties
        }

    /**
     * Whether the position is the [LocationDataSource]'s last known position,
     * which may no longer be a current, accurate location.
     */
    public val lastKnown: Boolean
        get() = coreLocation.lastKnown

    /**
     * The position of the device as coordinates.
     */
    public val position: Point
        get() {
            if (!::_position.isInitialized) {
                // The `!!` throws NullPointerException if the conversion yields null. The converted
                // Point is cached, so later reads skip the conversion.
                _position = Point.Factory.convertToPublic(coreLocation.position)!!
            }
            return _position
        }

    /**
     * The radius of uncertainty for the location measurement vertically, in meters.
     */
    public val verticalAccuracy: Double
        get() = coreLocation.verticalAccuracy

    /**
     * The time the device was at this location.
     *
     * Falls back to [Instant.MIN] when no timestamp is available.
     */
    public val timestamp: Instant
        get() {
            if (!::_timestamp.isInitialized) {
                // A null core timestamp becomes Instant.MIN, so this getter never returns null.
                // Callers must compare against Instant.MIN to spot a missing time. The result is
                // cached like the fields above.
                _timestamp = coreLocation.timestamp?.instant ?: Instant.MIN
            }
            return _timestamp
        }

    /**
     * Unlike position, timestamp and the source properties, this value is not cached and is
     * converted again on every read.
     */
    internal val objectType: LocationType
        get() = LocationType.Factory.convertToPublic(coreLocation.objectType)

    public object Factory : LocationFactory()

    /**
     * Keys and values of the source properties found in [Location.additionalSourceProperties].
     */
    public object SourceProperties {

        /**
         * Keys that are defined for additional source properties on a location.
         */
        public object Keys {
            /**
             * A Key used to access a position source value from the map of additional source
             * properties found on the [Location].
             */
            public val POSITION_SOURCE: String =
                CoreLocationSourcePropertiesKeys.getPositionSource()

            /**
             * A Key used to access a satellite count from the map of additional source
             * properties found on the [Location].
             */
            public val SATELLITE_COUNT: String =
                CoreLocationSourcePropertiesKeys.getSatelliteCount()

            /**
             * A Key used to access a Floor value from the map of additional source
             * properties found on the [Location].
             */
            public val FLOOR: String = CoreLocationSourcePropertiesKeys.getFloor()

            /**
             * A Key used to access a Floor Level Id value from the map of additional
             * source properties found on the [Location].
             */
            public val FLOOR_LEVEL_ID: String = CoreLocationSourcePropertiesKeys.getFloorLevelId()

            /**
             * A Key used to access a transmitter count from the map of additional source
             * properties found on the [Location].
             */
            public val TRANSMITTER_COUNT: String =
                CoreLocationSourcePropertiesKeys.getTransmitterCount()
        }

        /**
         * Values for the POSITION_SOURCE key of the additional source properties.
         */
        public object Values {
            /**
             * The value associated with a key, labeled POSITION_SOURCE,
             * found in the map of additional source properties found on the location.
             */
            public val POSITION_SOURCE_GNSS: String = "GNSS"

            /**
             * A value associated with a key, labeled POSITION_SOURCE,
             * found in the map of additional source properties found on the location.
             */
            public val POSITION_SOURCE_WIFI: String = "WIFI"

            /**
             * A value associated with a key, labeled POSITION_SOURCE,
             * found in the map of additional source properties found on the location.
             */
            public val POSITION_SOURCE_CELL: String = "CELL"

            /**
             * A value associated with a key, labeled POSITION_SOURCE,
             * found in the map of additional source properties found on the location.
             */
            public val POSITION_SOURCE_BLUETOOTH: String = "BLE"
        }
    }

    /**
     * Location is sealed, so code outside this module cannot subclass it, and create builds the
     * LocationImpl subclass. With defaults, lastKnown is false and additionalSourceProperties is
     * empty. The timestamp default, Instant.now(), is evaluated on each call, so two calls made
     * without a timestamp get different times.
     */
    public companion object {
        /**
         * Creates a Location with the specified position, accuracy, speed, course, timestamp, and additional
         * source properties.
         *
         * @param position The location coordinate
         * @param horizontalAccuracy The horizontal accuracy, in meters
         * @param verticalAccuracy The vertical accuracy, in meters
         * @param speed The speed, in meters-per-second.
         * @param course The course, in degrees.
         * @param lastKnown The indicator that the location is the last known location
         * @param timestamp The time of the location.
         * @param additionalSourceProperties user-defined additional source properties.
         */
        public fun create(
            position: Point,
            horizontalAccuracy: Double,
            verticalAccuracy: Double,
            speed: Double,
            course: Double,
            lastKnown: Boolean = false,
            timestamp: Instant = Instant.now(),
            additionalSourceProperties: Map<String, Any> = mapOf()
        ): Location =
            LocationImpl(
                position,
                horizontalAccuracy,
                verticalAccuracy,
                speed,
                course,
                lastKnown,
                timestamp,
                additionalSourceProperties
            )
    }
}
