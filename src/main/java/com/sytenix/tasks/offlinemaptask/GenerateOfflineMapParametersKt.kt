@file:JvmName("GenerateOfflineMapParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Get a [CoreElement] representation pointing to the [CoreGenerateOfflineMapParameters] that this
 * [GenerateOfflineMapParameters] wraps.
 */
internal val GenerateOfflineMapParameters.coreElementForGenerateOfflineMapParameters: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameters(coreGenerateOfflineMapParameters)
