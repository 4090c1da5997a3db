/*
 * Gives a trace function's core object as a CoreElement, built anew on each property read.
 */
@file:JvmName("UtilityTraceFunctionKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

internal val UtilityTraceFunction.coreElementForUtilityTraceFunction: CoreElement
    get() = CoreElement.fromUtilityTraceFunction(coreUtilityTraceFunction)
