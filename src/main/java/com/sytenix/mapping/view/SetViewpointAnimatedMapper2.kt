package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement]
 * that represents a boolean value that can be converted
 * and returned as a plain Boolean.
 */
internal object SetViewpointAnimatedMapper2 : (CoreElement) -> Boolean {
  /**
   * Returns the element's boolean unchanged, without checking what type of value it holds.
   */
  override fun invoke(coreElement: CoreElement): Boolean {
    return coreElement.valueAsBool
  }
}
