/*
 * Converts a DirectionMessage held as Any? into a CoreElement with
 * getCoreElementForDirectionMessage. A null or mismatched input throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.getCoreElementForDirectionMessage

internal object DirectionMessageToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForDirectionMessage(input as DirectionMessage)
    }
}
