/*
 * Casts the argument to UtilityTraceFunction and hands it to
 * getCoreElementForUtilityTraceFunction; an argument of another type throws ClassCastException
 * before that call is reached.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.getCoreElementForUtilityTraceFunction

internal object UtilityTraceFunctionToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForUtilityTraceFunction(it as UtilityTraceFunction) })
