/*
 * Casts the input to ClosestFacilityRoute and returns the result of
 * getCoreElementForClosestFacilityRoute. Its function type lets it go anywhere an (Any?) ->
 * CoreElement is expected.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.getCoreElementForClosestFacilityRoute

internal object ClosestFacilityRouteToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForClosestFacilityRoute(input as ClosestFacilityRoute)
    }
}
