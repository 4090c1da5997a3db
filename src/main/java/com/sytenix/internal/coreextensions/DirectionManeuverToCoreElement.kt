/*
 * Casts the Any? input to DirectionManeuver and returns the CoreElement built by
 * getCoreElementForDirectionManeuver. Null or other types fail at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.getCoreElementForDirectionManeuver

internal object DirectionManeuverToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForDirectionManeuver(input as DirectionManeuver)
    }
}
