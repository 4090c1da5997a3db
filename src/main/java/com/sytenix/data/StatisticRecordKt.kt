@file:JvmName("StatisticRecordKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** @suppress */
public val StatisticRecord.coreElementForStatisticRecord: CoreElement
    get() = CoreElement.fromStatisticRecord(coreStatisticRecord)
