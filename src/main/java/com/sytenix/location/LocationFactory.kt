package com.sytenix.location

import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Makes the public wrapper of a core location: an [NmeaLocation] for an NMEA reading, else a plain location.
 */
public open class LocationFactory : ArcGISFactory<CoreLocation, Location>() {
    override fun convertToPublic(coreObject: CoreLocation?): Location? = when (coreObject) {
        null -> null
        is CoreNMEALocation -> NmeaLocation.Factory.convertToPublic(coreObject)
        else -> LocationImpl(coreObject)
    }
}
