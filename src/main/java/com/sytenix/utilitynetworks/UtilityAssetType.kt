/*
 * Holds one CoreUtilityAssetType; Factory, a WrappingFactory over the internal constructor,
 * creates instances, and the extension property passes the core object to
 * CoreElement.fromUtilityAssetType.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityAssetType
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityAssetType internal constructor(internal val coreUtilityAssetType: CoreUtilityAssetType) {
    public object Factory : WrappingFactory<CoreUtilityAssetType, UtilityAssetType>(::UtilityAssetType)
}

/**
 * Wraps the core utilityAssetType in a new CoreElement on every read.
 */
internal val UtilityAssetType.coreElementForUtilityAssetType: CoreElement
    get() = CoreElement.fromUtilityAssetType(this.coreUtilityAssetType)
