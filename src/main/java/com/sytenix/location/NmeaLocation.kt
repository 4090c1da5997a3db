package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains detailed parameters for a location from an NMEA source.
 */
public class NmeaLocation internal constructor(
    internal val coreNmeaLocation: CoreNMEALocation
) : Location(coreNmeaLocation) {

    /**
     * The method of calculating the accuracy of the NMEA location.
     */
    public val accuracyType: NmeaAccuracyType
        get() {
            // Converted on every read and never stored, so two reads can return separate wrapper
            // calls into the core.
            return NmeaAccuracyType.Factory.convertToPublic(coreNmeaLocation.accuracyType)
        }

    /**
     * The age of differential GPS in seconds.
     */
    public val dgpsAge: Double
        get() = coreNmeaLocation.dgpsAge

    /**
     * The type of fix recorded at the NMEA location.
     */
    public val fixType: NmeaFixType
        get() {
            // Like accuracyType, converted on every read with no caching.
            return NmeaFixType.Factory.convertToPublic(coreNmeaLocation.fixType)
        }

    /**
     * The height of the geoid above the WGS84 ellipsoid.
     */
    public val geoidalSeparation: Double
        get() = coreNmeaLocation.geoidalSeparation

    /**
     * The horizontal Dilution of Precision (HDOP) for the NMEA location.
     */
    public val hdop: Double
        get() = coreNmeaLocation.hdop

    /**
     * The height above the geoid.
     */
    public val heightAboveGeoid: Double
        get() = coreNmeaLocation.heightAboveGeoid

    /**
     * The Position Dilution of Precision (PDOP) for the NMEA location.
     */
    public val pdop: Double
        get() = coreNmeaLocation.pdop


    /**
     * Holds the converted position after the first read. Later reads return this same Point
     * instead of converting again.
     */
    private var _receivedPosition: Point? = null

    /**
     * The position as reported by the $GPS message.
     */
    public val receivedPosition: Point
        get() {
            _receivedPosition?.let { return it }
            val position = coreNmeaLocation.receivedPosition
            // Throws NullPointerException if the core position converts to null. Because nothing
            // is stored in that case, the next read tries again.
            val convertedPosition: Point = Point.Factory.convertToPublic(position)!!
            _receivedPosition = convertedPosition
            return convertedPosition
        }

    /**
     * The ID of the reference station.
     */
    public val referenceStationId: Int
        get() = coreNmeaLocation.referenceStationId

    /**
     * The list of satellites used for this location.
     */
    public val satellites: List<NmeaSatelliteInfo>
        get() {
            // Builds a new public list on every read. Unlike receivedPosition, this result is not
            // cached.
            return coreNmeaLocation.satellites.convertToPublic()
        }

    /**
     * The vertical Dilution of Precision (VDOP) for the NMEA location.
     */
    public val vdop: Double
        get() = coreNmeaLocation.vdop

    internal object Factory : WrappingFactory<CoreNMEALocation, NmeaLocation>(
        ::NmeaLocation
    )
}
