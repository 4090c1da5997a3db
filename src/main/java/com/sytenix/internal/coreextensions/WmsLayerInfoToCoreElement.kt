/*
 * Turns a WmsLayerInfo into a CoreElement; because the parameter is Any?, the cast is the only
 * type check.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.getCoreElementForWmsLayerInfo

internal object WmsLayerInfoToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWmsLayerInfo(it as WmsLayerInfo) })
