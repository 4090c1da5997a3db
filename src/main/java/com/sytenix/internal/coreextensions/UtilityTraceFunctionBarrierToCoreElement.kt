/*
 * Converts a UtilityTraceFunctionBarrier to a CoreElement; as an (Any?) -> CoreElement singleton,
 * it can be passed wherever a converter of that shape is expected.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.getCoreElementForUtilityTraceFunctionBarrier

internal object UtilityTraceFunctionBarrierToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForUtilityTraceFunctionBarrier(it as UtilityTraceFunctionBarrier) })
