/*
 * Singleton converter from VectorMarkerSymbolElement to CoreElement; all the conversion work
 * happens in getCoreElementForVectorMarkerSymbolElement, which runs only after the cast succeeds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.symbology.getCoreElementForVectorMarkerSymbolElement

internal object VectorMarkerSymbolElementToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForVectorMarkerSymbolElement(it as VectorMarkerSymbolElement) })
