package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns CoreElement object containing closest facility parameters.
 */
internal val ClosestFacilityParameters.coreElementForClosestFacilityParameters: CoreElement
    get() = CoreElement.fromClosestFacilityParameters(coreClosestFacilityParameters)
