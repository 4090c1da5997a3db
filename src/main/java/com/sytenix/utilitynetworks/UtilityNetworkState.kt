/*
 * Holds one CoreUtilityNetworkState; instances come from Factory, a WrappingFactory over the
 * internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkState
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNetworkState internal constructor(internal val coreUtilityNetworkState: CoreUtilityNetworkState) {
    public object Factory : WrappingFactory<CoreUtilityNetworkState, UtilityNetworkState>(::UtilityNetworkState)
}
