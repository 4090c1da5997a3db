/*
 * Wraps a core geoprocessing raster as a GeoprocessingDataFile, passing the same core object to
 * the superclass constructor.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

public class GeoprocessingRaster internal constructor(internal val coreGeoprocessingRaster: CoreGeoprocessingRaster) :
    GeoprocessingDataFile(coreGeoprocessingRaster) {
    public object Factory : WrappingFactory<CoreGeoprocessingRaster, GeoprocessingRaster>(::GeoprocessingRaster)
}
