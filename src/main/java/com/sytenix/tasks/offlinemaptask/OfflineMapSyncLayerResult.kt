package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureEditResult
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The layer sync results for an [OfflineMapSyncResult]
 */
public class OfflineMapSyncLayerResult(internal val coreOfflineMapSyncLayerResult: CoreOfflineMapSyncLayerResult) {

    /**
     * The edit errors from applying local edits to the offline layer.
     */
    public val editErrors: List<FeatureEditResult>
        get() = coreOfflineMapSyncLayerResult.editErrors.convertToPublic()

    /**
     * Only a non-null converted error is kept. While the core result has no error, each read of
     * error queries the core object again.
     */
    private var _error: Throwable? = null

    /**
     * Contains an error if something has gone wrong.
     */
    public val error: Throwable?
        get() = _error ?: coreOfflineMapSyncLayerResult.error?.convertToPublic().also { _error = it }

    /**
     * Whether there are any errors with the result.
     */
    public val hasErrors: Boolean
        get() = coreOfflineMapSyncLayerResult.hasErrors

    public object Factory :
        WrappingFactory<CoreOfflineMapSyncLayerResult, OfflineMapSyncLayerResult>(::OfflineMapSyncLayerResult)
}
