/*
 * Holds one CoreUtilityDomainNetwork; instances come from Factory, a WrappingFactory over the
 * internal constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityDomainNetwork
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityDomainNetwork internal constructor(internal val coreUtilityDomainNetwork: CoreUtilityDomainNetwork) {
    public object Factory : WrappingFactory<CoreUtilityDomainNetwork, UtilityDomainNetwork>(::UtilityDomainNetwork)
}
