/*
 * Wraps core data-file objects in public wrappers, picking the wrapper by the type the core object
 * reports: plain data files are built by the base factory, rasters by GeoprocessingRaster.Factory.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

internal open class GeoprocessingDataFileFactory:
    WrappingFactory<CoreGeoprocessingDataFile, GeoprocessingDataFile>(::GeoprocessingDataFileImpl){

    override fun convertToPublic(coreObject: CoreGeoprocessingDataFile?): GeoprocessingDataFile? {
        // wrap by object type, so that a raster (which is a subclass of GeoprocessingDataFile)
        // gets its own wrapper
        var dataFile: GeoprocessingDataFile? = null
        if (null != coreObject) {
            when (coreObject.objectType) {
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> {
                    // The base factory builds a GeoprocessingDataFileImpl through the constructor
                    // reference passed to WrappingFactory.
                    dataFile = super.convertToPublic(coreObject)
                }
                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> {
                    // The cast relies on the raster type tag; the non-null assertion throws if the
                    // raster factory returns null.
                    dataFile = GeoprocessingRaster.Factory.convertToPublic(coreObject as CoreGeoprocessingRaster)!!
                }
                else -> {}
            }
        }
        // Null when the input is null or its type is neither listed case.
        return dataFile
    }
}
