package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.jni.CoreGeoprocessingParameter

/**
 * A parameter of a geoprocessing task: a value of one of the geoprocessing types.
 */
public sealed class GeoprocessingParameter(internal val coreGeoprocessingParameter: CoreGeoprocessingParameter) {

    /**
     * Converts a core object to the wrapper of its kind; one of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreGeoprocessingParameter: CoreGeoprocessingParameter?): GeoprocessingParameter? = when (coreGeoprocessingParameter) {
            is CoreGeoprocessingBoolean -> GeoprocessingBoolean.Factory.convertToPublic(coreGeoprocessingParameter)
            is CoreGeoprocessingDataFile -> GeoprocessingDataFile.Factory.convertToPublic(coreGeoprocessingParameter)
            is CoreGeoprocessingDate -> GeoprocessingDate.Factory.convertToPublic(coreGeoprocessingParameter)
            is CoreGeoprocessingDouble -> GeoprocessingDouble.Factory.convertToPublic(coreGeoprocessingParameter)
            else -> null
        }
    }
}

/**
 * Wraps the core geoprocessingParameter in a new CoreElement on every read.
 */
internal val GeoprocessingParameter.coreElementForGeoprocessingParameter: CoreElement
    get() = CoreElement.fromGeoprocessingParameter(this.coreGeoprocessingParameter)
