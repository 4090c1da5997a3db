@file:JvmName("OfflineMapUpdatesInfoKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Represents an instance of a [CoreElement] created from a [OfflineMapUpdatesInfo].
 */
internal val OfflineMapUpdatesInfo.coreElementForOfflineMapUpdatesInfo: CoreElement
    get() = CoreElement.fromOfflineMapUpdatesInfo(coreOfflineMapUpdatesInfo)
