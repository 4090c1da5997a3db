@file:JvmName("OfflineMapSyncLayerResultKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * A JNI type wrapper. For internal use only.
 */
internal val OfflineMapSyncLayerResult.coreElementForOfflineMapSyncLayerResult:
        CoreElement
    get() = CoreElement.fromOfflineMapSyncLayerResult(coreOfflineMapSyncLayerResult)
