/*
 * Lets a ClosestFacilityResult passed as Any? become a CoreElement through
 * getCoreElementForClosestFacilityResult. The cast throws when the argument is null or of another
 * type.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.getCoreElementForClosestFacilityResult

internal object ClosestFacilityResultToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForClosestFacilityResult(input as ClosestFacilityResult)
    }
}
