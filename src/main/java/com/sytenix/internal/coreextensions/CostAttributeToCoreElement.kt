/*
 * Casts its Any? argument to CostAttribute and hands it to getCoreElementForCostAttribute for the
 * CoreElement. The cast throws on null or any other type.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.getCoreElementForCostAttribute

internal object CostAttributeToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForCostAttribute(input as CostAttribute)
    }
}
