package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing double (floating point number) parameter type.
 */
public class GeoprocessingDouble internal constructor(
    internal val coreGeoprocessingDouble: CoreGeoprocessingDouble
) : GeoprocessingParameter(coreGeoprocessingDouble) {

    /**
     * Returns the double value of the parameter directly.
     */
    public var value: Double
        get() = coreGeoprocessingDouble.value
        set(value) {
            // No cached copy; reads and writes always go to the core object.
            coreGeoprocessingDouble.value = value
        }

    /**
     * Creates a [GeoprocessingDouble] with no assigned value.
     */
    public constructor() : this(CoreGeoprocessingDouble())

    /**
     * Creates a [GeoprocessingDouble] with a specified [Double] value.
     *
     * @param value the double value.
     */
    public constructor(value: Double) : this(CoreGeoprocessingDouble(value))

    /**
     * Wraps an existing core double parameter through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreGeoprocessingDouble, GeoprocessingDouble>(::GeoprocessingDouble)
}
