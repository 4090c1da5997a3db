/*
 * Wraps a core sync layer option. Internal code reaches the core through the wrapped object or
 * through a CoreElement view built from it.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSyncLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

public class SyncLayerOption internal constructor(internal val coreSyncLayerOption: CoreSyncLayerOption) {
    public object Factory : WrappingFactory<CoreSyncLayerOption, SyncLayerOption>(::SyncLayerOption)
}

/**
 * Wraps the core syncLayerOption in a new CoreElement on every read.
 */
internal val SyncLayerOption.coreElementForSyncLayerOption: CoreElement
    get() = CoreElement.fromSyncLayerOption(this.coreSyncLayerOption)
