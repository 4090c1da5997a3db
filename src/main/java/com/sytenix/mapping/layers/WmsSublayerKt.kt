/*
 * Gives internal code a WMS sublayer's core object as a generic core element.
 */
@file:JvmName("WmsSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val WmsSublayer.coreElementForWmsSublayer: CoreElement
  get() = CoreElement.fromWMSSublayer(coreWmsSublayer)
