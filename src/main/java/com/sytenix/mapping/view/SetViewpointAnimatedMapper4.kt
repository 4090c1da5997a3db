package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement]
 * that represents a boolean value that can be converted
 * and returned as a plain Boolean.
 */
internal object SetViewpointAnimatedMapper4 : (CoreElement) -> Boolean {
  /**
   * Same boolean read as SetViewpointAnimatedMapper2, and the parameter name does not affect the
   * override.
   */
  override fun invoke(it: CoreElement): Boolean {
    return it.valueAsBool
  }
}
