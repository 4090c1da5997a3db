/*
 * Converts a UtilityTraceResultType to a CoreElement; the Any? parameter accepts any value, so the
 * type is checked only by the cast when the function runs.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityTraceResultType
import com.sytenix.utilitynetworks.getCoreElementForUtilityTraceResultType

internal object UtilityTraceResultTypeToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForUtilityTraceResultType(it as UtilityTraceResultType) })
