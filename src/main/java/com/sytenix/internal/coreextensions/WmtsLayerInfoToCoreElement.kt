/*
 * Maps a WmtsLayerInfo to its CoreElement as a stateless (Any?) -> CoreElement singleton that can
 * be used as a plain function value.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.getCoreElementForWmtsLayerInfo

internal object WmtsLayerInfoToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForWmtsLayerInfo(it as WmtsLayerInfo) })
