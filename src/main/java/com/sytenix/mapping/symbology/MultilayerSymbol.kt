/*
 * Holds a core multilayer symbol. The wrapping factory builds wrappers from existing core objects.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMultilayerSymbol
import com.sytenix.internal.wrapping.WrappingFactory

public class MultilayerSymbol internal constructor(internal val coreMultilayerSymbol: CoreMultilayerSymbol) {
    public object Factory : WrappingFactory<CoreMultilayerSymbol, MultilayerSymbol>(::MultilayerSymbol)
}
