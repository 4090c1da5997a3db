@file:JvmName("VectorMarkerSymbolElementKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/** Returns the core [CoreElement] of the [VectorMarkerSymbolElement]. */
internal fun VectorMarkerSymbolElement.getCoreElementForVectorMarkerSymbolElement(): CoreElement {
    // Gives this element's core object in the generic core element form.
    return CoreElement.fromVectorMarkerSymbolElement(coreVectorMarkerSymbolElement)
}

/**
 * Wraps the core vectorMarkerSymbolElement in a new CoreElement on every read.
 */
@get:JvmName("coreElementForVectorMarkerSymbolElementProperty")
internal val VectorMarkerSymbolElement.coreElementForVectorMarkerSymbolElement: CoreElement
    get() = CoreElement.fromVectorMarkerSymbolElement(this.coreVectorMarkerSymbolElement)
