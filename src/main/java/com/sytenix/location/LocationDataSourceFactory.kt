/*
 * Converts a core location data source into its public wrapper by reading the core object's
 * reported type, casting it to the matching core subclass and passing it to that subclass's
 * factory. A null input, or any type without a case here, yields null. LocationDataSource.Factory
 * inherits this conversion.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceType
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for converting the  LocationDataSource(internal) object to an associated
 * subclass object without exposing the JNI implementations.
 */
public open class LocationDataSourceFactory : ArcGISFactory<CoreLocationDataSource, LocationDataSource>() {

    /**
     * Returns an associated subclass object for the given LocationDataSource(internal) [coreObject].
     */
    override fun convertToPublic(coreObject: CoreLocationDataSource?): LocationDataSource? {
        // A null core object short-circuits to null before objectType is read.
        return coreObject?.let {
            // Each branch's cast relies on objectType matching the object's runtime class; a
            // mismatch throws ClassCastException.
            when (it.objectType) {
                // The trailing !! turns a null from a subclass factory into a NullPointerException
                // rather than a null result.
                CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> IndoorsLocationDataSource.Factory.convertToPublic(
                    it as CoreIndoorsLocationDataSource
                )!!

                CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> NmeaLocationDataSource.Factory.convertToPublic(
                    it as CoreNMEALocationDataSource
                )!!

                CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> RouteTrackerLocationDataSource.Factory.convertToPublic(
                    it as CoreRouteTrackerLocationDataSource
                )!!

                CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> SimulatedLocationDataSource.Factory.convertToPublic(
                    it as CoreSimulatedLocationDataSource
                )!!

                else -> null
            }
        }
    }
}
