package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGeodatabaseDeltaInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Every property reads through to the wrapped core object on each access. Nothing is copied or
 * cached here, so values follow the core object.
 */
public class GeodatabaseDeltaInfo(coreGeodatabaseDeltaInfo: CoreGeodatabaseDeltaInfo) {

    /**
     * Path to the download deltas geodatabase.
     */
    public val downloadDeltaPath: String?
        get() = coreGeodatabaseDeltaInfo.downloadDeltaPath

    /**
     * The URL to the feature service being synced.
     */
    public val featureServiceUrl: String
        get() = coreGeodatabaseDeltaInfo.featureServiceURL

    /**
     * Path to the geodatabase to sync.
     */
    public val geodatabasePath: String
        get() = coreGeodatabaseDeltaInfo.geodatabasePath

    /**
     * Path to the upload deltas geodatabase.
     */
    public val uploadDeltaPath: String?
        get() = coreGeodatabaseDeltaInfo.uploadDeltaPath

    internal val coreGeodatabaseDeltaInfo: CoreGeodatabaseDeltaInfo = coreGeodatabaseDeltaInfo

    /**
     * Wraps a core object by calling the public constructor.
     */
    internal object Factory : WrappingFactory<CoreGeodatabaseDeltaInfo, GeodatabaseDeltaInfo>(
        ::GeodatabaseDeltaInfo
    )
}
