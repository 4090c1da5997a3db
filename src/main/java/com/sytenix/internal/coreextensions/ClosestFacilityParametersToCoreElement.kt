/*
 * Converts an Any? input to a CoreElement by casting it to ClosestFacilityParameters. A null or
 * differently typed argument fails at the cast, before getCoreElementForClosestFacilityParameters
 * runs.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.getCoreElementForClosestFacilityParameters

internal object ClosestFacilityParametersToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForClosestFacilityParameters(input as ClosestFacilityParameters)
    }
}
