/*
 * Wraps a core sync layer result. Internal code reaches the core through the wrapped object or
 * through a CoreElement view built from it.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

public class SyncLayerResult internal constructor(internal val coreSyncLayerResult: CoreSyncLayerResult) {
    public object Factory : WrappingFactory<CoreSyncLayerResult, SyncLayerResult>(::SyncLayerResult)
}

/**
 * Wraps the core syncLayerResult in a new CoreElement on every read.
 */
internal val SyncLayerResult.coreElementForSyncLayerResult: CoreElement
    get() = CoreElement.fromSyncLayerResult(this.coreSyncLayerResult)
