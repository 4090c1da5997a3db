/*
 * Maps a DirectionEvent passed as Any? to a CoreElement via getCoreElementForDirectionEvent. The
 * cast throws when the input is null or not a DirectionEvent.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.getCoreElementForDirectionEvent

internal object DirectionEventToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForDirectionEvent(input as DirectionEvent)
    }
}
