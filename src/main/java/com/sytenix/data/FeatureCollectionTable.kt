/*
 * Wraps a CoreFeatureCollectionTable as a public FeatureTable and passes the same core object to
 * the base class. The extension property builds a new CoreElement from it on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.wrapping.WrappingFactory

public class FeatureCollectionTable internal constructor(internal val coreFeatureCollectionTable: CoreFeatureCollectionTable) :
    FeatureTable(coreFeatureCollectionTable, false) {
    /**
     * Gives WrappingFactory this class's constructor as its way to wrap a core table.
     */
    public object Factory : WrappingFactory<CoreFeatureCollectionTable, FeatureCollectionTable>(::FeatureCollectionTable)
}

/**
 * Wraps the core featureCollectionTable in a new CoreElement on every read.
 */
internal val FeatureCollectionTable.coreElementForFeatureCollectionTable: CoreElement
    get() = CoreElement.fromFeatureCollectionTable(this.coreFeatureCollectionTable)
