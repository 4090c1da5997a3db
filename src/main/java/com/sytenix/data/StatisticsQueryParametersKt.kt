@file:JvmName("StatisticsQueryParametersKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/** @suppress */
public val StatisticsQueryParameters.coreElementForStatisticsQueryParameters: CoreElement
    get() = CoreElement.fromStatisticsQueryParameters(coreStatisticsQueryParameters)
