@file:JvmName("OfflineMapParametersKeyKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * A JNI type wrapper.
 */
internal val OfflineMapParametersKey.coreElementForOfflineMapParametersKey:
        CoreElement
    get() = CoreElement.fromOfflineMapParametersKey(coreOfflineMapParametersKey)
