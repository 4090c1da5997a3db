/*
 * Wraps a core layer view state; the shared WrappingFactory builds each wrapper from the
 * constructor.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLayerViewState
import com.sytenix.internal.wrapping.WrappingFactory

public class LayerViewState internal constructor(internal val coreLayerViewState: CoreLayerViewState) {
    public object Factory : WrappingFactory<CoreLayerViewState, LayerViewState>(::LayerViewState)
}
