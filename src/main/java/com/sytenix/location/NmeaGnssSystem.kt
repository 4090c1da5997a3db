package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAGNSSSystem

/**
 * Specifies the GNSS system used by a satellite.
 */
public sealed class NmeaGnssSystem(
    internal val coreNmeagnssSystem: CoreNMEAGNSSSystem,
) {

    /**
     * Beidou navigation satellite system (BDS).
     */
    public object Bds : NmeaGnssSystem(CoreNMEAGNSSSystem.BDS)

    /**
     * Galileo navigation satellite system (GALILEO).
     */
    public object Galileo : NmeaGnssSystem(CoreNMEAGNSSSystem.GALILEO)

    /**
     * Global Navigation Satellite System (GLONASS).
     */
    public object Glonass : NmeaGnssSystem(CoreNMEAGNSSSystem.GLONASS)

    /**
     * Global Positioning System (GPS).
     */
    public object Gps : NmeaGnssSystem(CoreNMEAGNSSSystem.GPS)

    /**
     * Indian Regional Navigation Satellite System (NavIC).
     */
    public object NavIc : NmeaGnssSystem(CoreNMEAGNSSSystem.NAVIC)

    /**
     * Quasi-Zenith Satellite System (QZSS).
     */
    public object Qzss : NmeaGnssSystem(CoreNMEAGNSSSystem.QZSS)

    /**
     * Unknown GNSS system.
     */
    public object Unknown : NmeaGnssSystem(CoreNMEAGNSSSystem.UNKNOWN)

    /**
     * Maps core enum values to the public singletons. Any core value not listed below makes the
     * conversion throw instead of falling back to Unknown.
     */
    internal object Factory {
        fun convertToPublic(coreNmeagnssSystem: CoreNMEAGNSSSystem): NmeaGnssSystem {
            // Each branch returns a shared object, so callers can compare results with == or by
            // identity.
            return when (coreNmeagnssSystem) {
                CoreNMEAGNSSSystem.UNKNOWN -> Unknown
                CoreNMEAGNSSSystem.GPS -> Gps
                CoreNMEAGNSSSystem.GLONASS -> Glonass
                CoreNMEAGNSSSystem.GALILEO -> Galileo
                CoreNMEAGNSSSystem.BDS -> Bds
                CoreNMEAGNSSSystem.QZSS -> Qzss
                CoreNMEAGNSSSystem.NAVIC -> NavIc
                else -> throw IllegalArgumentException("Could not convert internal CoreNMEAGNSSSystem enum value to public type.")
            }
        }
    }
}
