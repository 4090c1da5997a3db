/*
 * Exposes a feature table as a CoreElement, rebuilt on every read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val ArcGISFeatureTable.coreElementForArcGISFeatureTable: CoreElement
    get() = CoreElement.fromArcGISFeatureTable(this.coreArcGISFeatureTable)
