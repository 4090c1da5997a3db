@file:JvmName("BasemapStyleLanguageInfoKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] representation of this [BasemapStyleLanguageInfo].
 */
public val BasemapStyleLanguageInfo.coreElementForBasemapStyleLanguageInfo: CoreElement
  get() = CoreElement.fromBasemapStyleLanguageInfo(coreBasemapStyleLanguageInfo)
