@file:JvmName("StatisticsQueryResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** @suppress */
public val StatisticsQueryResult.coreElementForStatisticsQueryResult: CoreElement
    get() = CoreElement.fromStatisticsQueryResult(coreStatisticsQueryResult)
