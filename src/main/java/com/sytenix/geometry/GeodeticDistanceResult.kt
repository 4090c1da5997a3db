package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticDistanceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of a geodetic distance calculation between two points.
 */
public class GeodeticDistanceResult(internal val coreGeodeticDistanceResult: CoreGeodeticDistanceResult) {

    /**
     * Gets the units for angular measurements.
     */
    public val azimuthUnit: AngularUnit
        get() = _azimuthUnit ?: AngularUnit.Factory.convertToPublic(coreGeodeticDistanceResult.azimuthUnit)!!.also { _azimuthUnit = it }

    /**
     * Cached on the first read, so later reads reuse this object instead of converting the core
     * unit again.
     */
    private var _azimuthUnit: AngularUnit? = null

    /**
     * Gets the forward azimuth calculated between the points in [azimuthUnit].
     */
    public val azimuth1: Double
        get() = coreGeodeticDistanceResult.azimuth1

    /**
     * Gets the return azimuth calculated between the points in [azimuthUnit].
     */
    public val azimuth2: Double
        get() = coreGeodeticDistanceResult.azimuth2

    /**
     * Gets the distance between two points in [distanceUnit].
     */
    public val distance: Double
        get() = coreGeodeticDistanceResult.distance

    /**
     * Gets the units for linear measurements.
     */
    public val distanceUnit: LinearUnit
        get() = _distanceUnit ?: LinearUnit.Factory.convertToPublic(coreGeodeticDistanceResult.distanceUnit)!!.also { _distanceUnit = it }

    /**
     * Same lazy cache as the azimuth unit. It is not synchronized, so two first reads may each
     * convert, and the last write is kept.
     */
    private var _distanceUnit: LinearUnit? = null

    internal object Factory : WrappingFactory<CoreGeodeticDistanceResult, GeodeticDistanceResult>(
        ::GeodeticDistanceResult
    )
}
