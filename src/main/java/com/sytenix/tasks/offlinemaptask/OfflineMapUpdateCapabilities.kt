package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapUpdateCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The update capabilities for the task. Indicates what type of updates an [ArcGISMap] is
 * enabled to perform once taken offline.
 */
public class OfflineMapUpdateCapabilities(internal val coreOfflineMapUpdateCapabilities: CoreOfflineMapUpdateCapabilities) {

    /**
     * Returns true if feature updates can be scheduled for the [ArcGISMap].
     */
    public val supportsScheduledUpdatesForFeatures: Boolean
        get() = coreOfflineMapUpdateCapabilities.supportsScheduledUpdatesForFeatures

    /**
     * Returns true if the [ArcGISMap] can sync changes with the feature services.
     */
    public val supportsSyncWithFeatureServices: Boolean
        get() = coreOfflineMapUpdateCapabilities.supportsSyncWithFeatureServices

    /**
     * Both properties read through to the core object on every access, so this wrapper keeps no
     * copied state. The factory uses the constructor as its wrapping function.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapUpdateCapabilities, OfflineMapUpdateCapabilities>(::OfflineMapUpdateCapabilities)
}
