/*
 * Wraps a CoreOGCFeatureCollectionTable as a public FeatureTable, and the base class gets the same
 * core object. The extension property uses CoreElement.fromOGCFeatureCollectionTable to build a
 * new element from it on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.wrapping.WrappingFactory

public class OgcFeatureCollectionTable internal constructor(internal val coreOGCFeatureCollectionTable: CoreOGCFeatureCollectionTable) :
    FeatureTable(coreOGCFeatureCollectionTable, false) {
    public object Factory : WrappingFactory<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable>(::OgcFeatureCollectionTable)
}

/**
 * Wraps the core ogcFeatureCollectionTable in a new CoreElement on every read.
 */
internal val OgcFeatureCollectionTable.coreElementForOgcFeatureCollectionTable: CoreElement
    get() = CoreElement.fromOGCFeatureCollectionTable(this.coreOGCFeatureCollectionTable)
