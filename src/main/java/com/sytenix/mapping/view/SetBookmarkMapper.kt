package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement]
 * that represents a boolean value that can be converted
 * and returned as a plain Boolean.
 */
internal object SetBookmarkMapper : (CoreElement) -> Boolean {
  /**
   * It is internal rather than private, so other files in the module can reuse it.
   */
  override fun invoke(coreElement: CoreElement): Boolean {
    return coreElement.valueAsBool
  }
}
