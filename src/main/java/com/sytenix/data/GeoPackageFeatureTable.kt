/*
 * Wraps a CoreGeoPackageFeatureTable as a public FeatureTable and passes the same core object to
 * the base class. The extension property builds a new CoreElement from it on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.wrapping.WrappingFactory

public class GeoPackageFeatureTable internal constructor(internal val coreGeoPackageFeatureTable: CoreGeoPackageFeatureTable) :
    FeatureTable(coreGeoPackageFeatureTable, false) {
    public object Factory : WrappingFactory<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>(::GeoPackageFeatureTable)
}

/**
 * Wraps the core geoPackageFeatureTable in a new CoreElement on every read.
 */
internal val GeoPackageFeatureTable.coreElementForGeoPackageFeatureTable: CoreElement
    get() = CoreElement.fromGeoPackageFeatureTable(this.coreGeoPackageFeatureTable)
