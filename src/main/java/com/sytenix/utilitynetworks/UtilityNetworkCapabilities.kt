/*
 * Holds one CoreUtilityNetworkCapabilities; instances come from Factory, a WrappingFactory over
 * the internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityNetworkCapabilities internal constructor(internal val coreUtilityNetworkCapabilities: CoreUtilityNetworkCapabilities) {
    public object Factory : WrappingFactory<CoreUtilityNetworkCapabilities, UtilityNetworkCapabilities>(::UtilityNetworkCapabilities)
}
