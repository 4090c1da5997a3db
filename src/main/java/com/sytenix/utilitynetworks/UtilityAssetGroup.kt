/*
 * Holds one CoreUtilityAssetGroup; instances come from Factory, a WrappingFactory over the
 * internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssetGroup
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityAssetGroup internal constructor(internal val coreUtilityAssetGroup: CoreUtilityAssetGroup) {
    public object Factory : WrappingFactory<CoreUtilityAssetGroup, UtilityAssetGroup>(::UtilityAssetGroup)
}
