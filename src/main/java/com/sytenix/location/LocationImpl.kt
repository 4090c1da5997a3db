/*
 * Builds a location either around an existing core location or from separate values, which are
 * first packed into a new core location.
 */
package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreDictionary
import java.time.Instant

/**
 * A [Location] read from a core location, or made by [Location.create].
 */
internal class LocationImpl(coreLocation: CoreLocation) : Location(coreLocation) {
    /**
     * Each argument is turned into its core form before the primary constructor receives the core
     * location: the position to its core point, the timestamp to a core date-time, and the extra
     * properties to a core dictionary of string keys and variant values.
     */
    constructor(
        position: Point,
        horizontalAccuracy: Double,
        verticalAccuracy: Double,
        speed: Double,
        course: Double,
        lastKnown: Boolean,
        timestamp: Instant,
        additionalSourceProperties: Map<String, Any>
    ) : this(
        CoreLocation(
            position.corePoint,
            horizontalAccuracy,
            verticalAccuracy,
            speed,
            course,
            lastKnown,
            timestamp.coreDateTime,
            additionalSourceProperties.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
        )
    )
}
