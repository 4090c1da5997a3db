/*
 * Wraps a barrier's core object in a CoreElement, calling
 * CoreElement.fromUtilityTraceFunctionBarrier again on every property read.
 */
@file:JvmName("UtilityTraceFunctionBarrierKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityTraceFunctionBarrier.coreElementForUtilityTraceFunctionBarrier: CoreElement
    get() = CoreElement.fromUtilityTraceFunctionBarrier(coreUtilityTraceFunctionBarrier)
