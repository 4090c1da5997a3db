/*
 * Gives internal code a WMS layer info's core object as a generic core element.
 */
@file:JvmName("WmsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val WmsLayerInfo.coreElementForWmsLayerInfo: CoreElement
  get() = CoreElement.fromWMSLayerInfo(coreWmsLayerInfo)
