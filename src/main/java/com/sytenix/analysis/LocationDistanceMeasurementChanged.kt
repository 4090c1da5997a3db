package com.sytenix.analysis

import com.sytenix.geometry.Distance

/**
 * @property directDistance The direct distance between [LocationDistanceMeasurement.startLocation] and [LocationDistanceMeasurement.endLocation].
 * @property horizontalDistance The horizontal distance between [LocationDistanceMeasurement.startLocation] and [LocationDistanceMeasurement.endLocation].
 * @property verticalDistance The vertical distance between [LocationDistanceMeasurement.startLocation] and [LocationDistanceMeasurement.endLocation].
 */
public data class LocationDistanceMeasurementChanged internal constructor(
    public val directDistance: Distance,
    public val horizontalDistance: Distance,
    public val verticalDistance: Distance
)
