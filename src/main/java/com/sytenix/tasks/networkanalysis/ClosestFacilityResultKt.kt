package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns CoreElement object containing closest facility result.
 */
internal val ClosestFacilityResult.coreElementForClosestFacilityResult: CoreElement
    get() = CoreElement.fromClosestFacilityResult(coreClosestFacilityResult)
