package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfigurationPath
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A terminal configuration path contains the group of terminal paths for a terminal
 * configuration.
 */
public class UtilityTerminalConfigurationPath internal constructor(
  internal val coreUtilityTerminalConfigurationPath: CoreUtilityTerminalConfigurationPath
  ) {
  
  /**
   * Gets the description of the terminal configuration path.
   */
  public val description: String
    get() = coreUtilityTerminalConfigurationPath.description
  
  /**
   * Gets the name of the terminal configuration path.
   */
  public val name: String
    get() = coreUtilityTerminalConfigurationPath.name
  
  /**
   * Gets terminal paths in the terminal configuration path.
   */
  public val terminalPaths: List<UtilityTerminalPath>
    get() = coreUtilityTerminalConfigurationPath.terminalPaths.convertToPublic()
  
  /**
   * This class caches nothing: each property reads the core object, and terminalPaths is converted
   * again on every access. Factory wraps core paths through the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreUtilityTerminalConfigurationPath, UtilityTerminalConfigurationPath>(
        ::UtilityTerminalConfigurationPath)
}
