package com.sytenix.raster

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster stored in a GeoPackage.
 */
public class GeoPackageRaster internal constructor(internal val coreGeoPackageRaster: CoreGeoPackageRaster) {
    public object Factory : WrappingFactory<CoreGeoPackageRaster, GeoPackageRaster>(::GeoPackageRaster)
}

/**
 * Wraps the core GeoPackage raster in a new CoreElement on every read.
 */
internal val GeoPackageRaster.coreElementForGeoPackageRaster: CoreElement
    get() = CoreElement.fromGeoPackageRaster(this.coreGeoPackageRaster)
