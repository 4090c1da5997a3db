package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapUpdatesInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about the update availability of an offline [ArcGISMap].
 */
public class OfflineMapUpdatesInfo(internal val coreOfflineMapUpdatesInfo: CoreOfflineMapUpdatesInfo) {

    /**
     * The update availability for the download data.
     */
    public val downloadAvailability: OfflineUpdateAvailability
        get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.downloadAvailability)

    /**
     * The download size for the data to be scheduled for download.
     */
    public val scheduledUpdatesDownloadSize: Long
        get() = coreOfflineMapUpdatesInfo.scheduledUpdatesDownloadSize

    /**
     * The update availability for the upload data.
     */
    public val uploadAvailability: OfflineUpdateAvailability
        get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.uploadAvailability)

    /**
     * Indicates whether the mobile map package must be reopened.
     */
    public val isMobileMapPackageReopenRequired: Boolean
        get() = coreOfflineMapUpdatesInfo.getIsMobileMapPackageReopenRequired()

    /**
     * Every property reads through to the core object on each call, and nothing is cached here,
     * unlike OfflineMapSyncTask. Availabilities are converted again on each read. The factory uses
     * the public constructor as its wrapping function.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapUpdatesInfo, OfflineMapUpdatesInfo>(::OfflineMapUpdatesInfo)
}
