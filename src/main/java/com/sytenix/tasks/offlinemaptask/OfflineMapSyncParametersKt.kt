/*
 * Derives a CoreElement from the parameters' wrapped core object, repeating the conversion on each
 * read without caching.
 */
@file:JvmName("OfflineMapSyncParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

internal val OfflineMapSyncParameters.coreElementForOfflineMapSyncParameters: CoreElement
  get() {
    return CoreElement.fromOfflineMapSyncParameters(coreOfflineMapSyncParameters)
  }
