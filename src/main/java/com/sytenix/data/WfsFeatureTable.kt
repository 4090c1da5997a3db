/*
 * Wraps a CoreWFSFeatureTable as a public FeatureTable and passes the same core object to the base
 * class. The extension property builds a fresh CoreElement from it each time.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.wrapping.WrappingFactory

public class WfsFeatureTable internal constructor(internal val coreWFSFeatureTable: CoreWFSFeatureTable) :
    FeatureTable(coreWFSFeatureTable, false) {
    public object Factory : WrappingFactory<CoreWFSFeatureTable, WfsFeatureTable>(::WfsFeatureTable)
}

/**
 * Wraps the core wfsFeatureTable in a new CoreElement on every read.
 */
internal val WfsFeatureTable.coreElementForWfsFeatureTable: CoreElement
    get() = CoreElement.fromWFSFeatureTable(this.coreWFSFeatureTable)
