/*
 * Function object that casts its argument to UtilityPropagator and returns that propagator's
 * CoreElement, throwing on null or on an argument of another type.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.utilitynetworks.getCoreElementForUtilityPropagator

internal object UtilityPropagatorToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForUtilityPropagator(it as UtilityPropagator) })
