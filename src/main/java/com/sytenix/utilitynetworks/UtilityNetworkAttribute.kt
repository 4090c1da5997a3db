/*
 * Holds one CoreUtilityNetworkAttribute; instances come from Factory, a WrappingFactory over the
 * internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkAttribute
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNetworkAttribute internal constructor(internal val coreUtilityNetworkAttribute: CoreUtilityNetworkAttribute) {
    public object Factory : WrappingFactory<CoreUtilityNetworkAttribute, UtilityNetworkAttribute>(::UtilityNetworkAttribute)
}
