package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A [GeoprocessingDate] represents a date type geoprocessing parameter.
 */
public class GeoprocessingDate internal constructor(internal val coreGeoprocessingDate: CoreGeoprocessingDate):
    GeoprocessingParameter(coreGeoprocessingDate){

    /**
     * Cached Instant, so the core date is converted only once; only this wrapper's setter or
     * constructor updates it.
     */
    private var _value: Instant? = null

    /**
     * Returns the [Instant] value of the parameter directly.
     */
    public var value: Instant
        get() = _value ?: coreGeoprocessingDate.value.instant.also {
            // Caches the first conversion, so later reads return it even if the core date changes
            // elsewhere.
            _value = it
        }
        set(value) {
            _value = value
            // The cache and the core object are updated together, so the getter returns exactly
            // this Instant.
            coreGeoprocessingDate.setValue(value.coreDateTime)
        }

    /**
     * Creates a [GeoprocessingDate] with no assigned value.
     */
    public constructor(): this(CoreGeoprocessingDate())

     /**
     * Creates a [GeoprocessingDate] with a specified [Instant] value.
     *
     * @param value the date [Instant] value.
     */
    public constructor(value: Instant): this(CoreGeoprocessingDate(value.coreDateTime)) {
        // Seeds the cache so the first read returns the given Instant without converting back from
        // the core date.
        _value = value
    }

    public object Factory : WrappingFactory<CoreGeoprocessingDate, GeoprocessingDate>(::GeoprocessingDate)
}
