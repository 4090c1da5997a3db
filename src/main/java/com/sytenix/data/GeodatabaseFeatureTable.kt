/*
 * Wraps a CoreGeodatabaseFeatureTable as a public ArcGISFeatureTable, which receives the same core
 * object. Factory builds wrappers through the constructor, and the extension property makes a
 * fresh CoreElement on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.wrapping.WrappingFactory

public class GeodatabaseFeatureTable internal constructor(internal val coreGeodatabaseFeatureTable: CoreGeodatabaseFeatureTable) :
    ArcGISFeatureTable(coreGeodatabaseFeatureTable) {
    public object Factory : WrappingFactory<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>(::GeodatabaseFeatureTable)
}

/**
 * Wraps the core geodatabaseFeatureTable in a new CoreElement on every read.
 */
internal val GeodatabaseFeatureTable.coreElementForGeodatabaseFeatureTable: CoreElement
    get() = CoreElement.fromGeodatabaseFeatureTable(this.coreGeodatabaseFeatureTable)
