/*
 * Holds one CorePreplannedMapArea; Factory, a WrappingFactory over the internal constructor,
 * creates instances, and the extension property passes the core object to
 * CoreElement.fromPreplannedMapArea.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePreplannedMapArea
import com.sytenix.internal.wrapping.WrappingFactory

public class PreplannedMapArea internal constructor(internal val corePreplannedMapArea: CorePreplannedMapArea) {
    public object Factory : WrappingFactory<CorePreplannedMapArea, PreplannedMapArea>(::PreplannedMapArea)
}

/**
 * Wraps the core preplannedMapArea in a new CoreElement on every read.
 */
internal val PreplannedMapArea.coreElementForPreplannedMapArea: CoreElement
    get() = CoreElement.fromPreplannedMapArea(this.corePreplannedMapArea)
