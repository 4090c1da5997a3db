package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing boolean parameter type.
 */
public class GeoprocessingBoolean internal constructor(
    internal val coreGeoprocessingBoolean: CoreGeoprocessingBoolean
) : GeoprocessingParameter(coreGeoprocessingBoolean){

    /**
     * Returns the boolean value of the parameter directly.
     */
    public var value: Boolean
        get() = coreGeoprocessingBoolean.value
        set(value) {
            // The setter writes straight to the core object and keeps no copy, so the getter
            // always reads whatever the core object currently holds.
            coreGeoprocessingBoolean.value = value
        }

    /**
     * Creates a [GeoprocessingBoolean] with no assigned value.
     */
    public constructor() : this(CoreGeoprocessingBoolean())

    /**
     * Creates a [GeoprocessingBoolean] with a specified [Boolean] value.
     *
     * @param value the boolean value.
     */
    public constructor(value: Boolean) : this(CoreGeoprocessingBoolean(value))

    /**
     * Builds the public wrapper around an existing core object through the internal constructor,
     * so no new core object is created.
     */
    public object Factory: WrappingFactory<CoreGeoprocessingBoolean, GeoprocessingBoolean>(::GeoprocessingBoolean)
}
