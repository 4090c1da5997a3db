/*
 * Holds one CoreNetworkLocation; the constructor is internal, so other modules get instances only
 * through Factory, a WrappingFactory given that constructor.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkLocation
import com.sytenix.internal.wrapping.WrappingFactory

public class NetworkLocation internal constructor(internal val coreNetworkLocation: CoreNetworkLocation) {
    public object Factory : WrappingFactory<CoreNetworkLocation, NetworkLocation>(::NetworkLocation)
}
