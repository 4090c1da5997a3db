/*
 * Wraps a core display filter definition; Factory builds the wrapper from the core object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterDefinition
import com.sytenix.internal.wrapping.WrappingFactory

public class DisplayFilterDefinition internal constructor(internal val coreDisplayFilterDefinition: CoreDisplayFilterDefinition) {
    public object Factory : WrappingFactory<CoreDisplayFilterDefinition, DisplayFilterDefinition>(::DisplayFilterDefinition)
}
