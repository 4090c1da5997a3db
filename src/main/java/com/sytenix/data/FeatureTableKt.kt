/*
 * On each read, obtains a CoreElement from this feature table's core table.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val FeatureTable.coreElementForFeatureTable: CoreElement get() = CoreElement.fromFeatureTable(coreFeatureTable)
