/*
 * Wraps a BasemapStyleLanguageStrategy as a CoreElement and exposes this as a plain (Any?) ->
 * CoreElement function, so callers need not know the type.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.getCoreElementForBasemapStyleLanguageStrategy

internal object BasemapStyleLanguageStrategyToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForBasemapStyleLanguageStrategy(it as BasemapStyleLanguageStrategy) })
