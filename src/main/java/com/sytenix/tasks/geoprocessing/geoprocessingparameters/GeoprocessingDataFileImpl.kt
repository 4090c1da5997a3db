package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile

/**
 * A concrete implementation for a [GeoprocessingDataFile], mainly for use in the companion object.
 */
internal class GeoprocessingDataFileImpl internal constructor(
    coreGeoprocessingDataFile: CoreGeoprocessingDataFile
) : GeoprocessingDataFile(coreGeoprocessingDataFile){

    /**
     * Creates a [GeoprocessingDataFile] with no assigned file path or URL.
     */
    public constructor(): this(CoreGeoprocessingDataFile())

    /**
     * Creates a [GeoprocessingDataFile] with the given URL.
     *
     * @param url the data url.
     */
    public constructor(url: String): this(CoreGeoprocessingDataFile(url))
}
