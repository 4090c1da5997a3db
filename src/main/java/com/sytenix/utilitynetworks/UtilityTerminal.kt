package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminal
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * This class represents a terminal on a feature in the utility network.
 */
public class UtilityTerminal internal constructor(
  internal val coreUtilityTerminal: CoreUtilityTerminal,
  addToCache: Boolean
  ) {
  
  init {
    // Passes coreUtilityTerminal and this to Factory.cache during construction, before any caller
    // gets the instance. When addToCache is false, nothing is registered.
    if (addToCache) {
      Factory.cache(coreUtilityTerminal, this)
    }
  }
  
  /**
   * Gets the name of the terminal.
   */
  public val name: String
    get() = coreUtilityTerminal.name
  
  /**
   * Gets the terminal ID of the terminal.
   */
  public val terminalId: Int
    get() = coreUtilityTerminal.terminalId
  
  /**
   * If true, the terminal is an upstream terminal.
   */
  public val isUpstreamTerminal: Boolean
    get() = coreUtilityTerminal.isUpstreamTerminal
  
  internal object Factory : WrapperCachingFactory<CoreUtilityTerminal, UtilityTerminal>(::UtilityTerminal)
}
