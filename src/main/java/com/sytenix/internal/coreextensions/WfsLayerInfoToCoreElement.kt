/*
 * Maps a WfsLayerInfo to a CoreElement; the object holds no state, so one shared instance serves
 * every caller.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.getCoreElementForWfsLayerInfo

internal object WfsLayerInfoToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWfsLayerInfo(it as WfsLayerInfo) })
