/*
 * Turns an untyped value into a CoreElement by casting it to BasemapStyleLanguageInfo; null or any
 * other type makes the cast throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.getCoreElementForBasemapStyleLanguageInfo

internal object BasemapStyleLanguageInfoToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForBasemapStyleLanguageInfo(it as BasemapStyleLanguageInfo) })
