/*
 * Wraps a core text symbol; the shared WrappingFactory builds the wrapper from the constructor
 * reference.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.WrappingFactory

public class TextSymbol internal constructor(internal val coreTextSymbol: CoreTextSymbol) {
    public object Factory : WrappingFactory<CoreTextSymbol, TextSymbol>(::TextSymbol)
}
