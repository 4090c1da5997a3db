/*
 * Exposes the core object behind a DownloadPreplannedOfflineMapParameters as a generic
 * CoreElement.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Converts again on every read and caches nothing.
 */
public val DownloadPreplannedOfflineMapParameters.coreElementForDownloadPreplannedOfflineMapParameters: CoreElement
    get() = CoreElement.fromDownloadPreplannedOfflineMapParameters(coreDownloadPreplannedOfflineMapParameters)
