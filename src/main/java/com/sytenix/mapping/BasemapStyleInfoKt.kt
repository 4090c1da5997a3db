@file:JvmName("BasemapStyleInfoKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] representation of this [BasemapStyleInfo].
 */
public val BasemapStyleInfo.coreElementForBasemapStyleInfo: CoreElement
  get() = CoreElement.fromBasemapStyleInfo(coreBasemapStyleInfo)
