package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] holding this table's core instance.
 */
internal val ServiceFeatureTable.coreElementForServiceFeatureTable: CoreElement
        get() = CoreElement.fromServiceFeatureTable(coreServiceFeatureTable)
