package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEASatelliteInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the properties of a satellite reported by an NMEA compliant GPS receiver.
 */
public class NmeaSatelliteInfo internal constructor(
    internal val coreNmeaSatelliteInfo: CoreNMEASatelliteInfo
) {

    /**
     * The azimuth of the satellite in degrees.
     */
    public val azimuth: Double
        get() = coreNmeaSatelliteInfo.azimuth


    /**
     * The satellite elevation in degrees.
     */
    public val elevation: Double
        get() = coreNmeaSatelliteInfo.elevation

    /**
     * The ID of the satellite.
     */
    public val id: Int
        get() = coreNmeaSatelliteInfo.id

    /**
     * A value to indicate if this satellite was used to compute a `NmeaLocation`.
     */
    public val inUse: Boolean
        get() = coreNmeaSatelliteInfo.inUse

    /**
     * The signal to noise ratio of the satellite message as a value between 0 and 99 dB.
     */
    public val snr: Int
        get() = coreNmeaSatelliteInfo.snr

    /**
     * Global Navigation Satellite System (GNSS) that the satellite belongs to, e.g. GPS, GLONASS, etc.
     */
    public val system: NmeaGnssSystem
        get() = NmeaGnssSystem.Factory.convertToPublic(coreNmeaSatelliteInfo.system)

    /**
     * Every property of this wrapper reads through to the core object on each access. Values are
     * never cached, and the GNSS system is converted anew on each read.
     */
    internal object Factory : WrappingFactory<CoreNMEASatelliteInfo, NmeaSatelliteInfo>(
        ::NmeaSatelliteInfo
    )
}
