@file:JvmName("GenerateOfflineMapParameterOverridesKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Get a [CoreElement] representation pointing to the [CoreGenerateOfflineMapParameterOverrides] that this
 * [GenerateOfflineMapParameterOverrides] wraps.
 */
internal val GenerateOfflineMapParameterOverrides.coreElementForGenerateOfflineMapParameterOverrides: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameterOverrides(coreGenerateOfflineMapParameterOverrides)
