package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLabelingInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class LabelingInfo internal constructor(internal val coreLabelingInfo: CoreLabelingInfo) {
    public object Factory : WrappingFactory<CoreLabelingInfo, LabelingInfo>(::LabelingInfo)
}

/**
 * Wraps the core labelingInfo in a new CoreElement on every read.
 */
internal val LabelingInfo.coreElementForLabelingInfo: CoreElement
    get() = CoreElement.fromLabelingInfo(this.coreLabelingInfo)
