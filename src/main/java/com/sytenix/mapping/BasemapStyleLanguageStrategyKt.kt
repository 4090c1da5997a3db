@file:JvmName("BasemapStyleLanguageStrategyKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] that wraps the [BasemapStyleLanguageStrategy] instance.
 */
public val BasemapStyleLanguageStrategy.coreElementForBasemapStyleLanguageStrategy: CoreElement
    get() = CoreElement.fromBasemapStyleLanguageStrategy(coreBasemapStyleLanguageStrategy)
