package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A terminal configuration contains the group of terminals for a utility device asset type.
 */
public class UtilityTerminalConfiguration internal constructor(
  internal val coreUtilityTerminalConfiguration: CoreUtilityTerminalConfiguration
  ) {
  
  /**
   * Only the default path is cached. configurationPaths and terminals call convertToPublic on
   * every read.
   */
  private var _defaultConfigurationPath: UtilityTerminalConfigurationPath? = null
  
  /**
   * Gets the configuration paths of the terminal configuration.
   */
  public val configurationPaths: List<UtilityTerminalConfigurationPath>
    get() = coreUtilityTerminalConfiguration.configurationPaths.convertToPublic()
  
  /**
   * Gets the default configuration path of the terminal configuration.
   */
  public val defaultConfigurationPath: UtilityTerminalConfigurationPath?
    get() {
      // A null default is not cached, so a configuration without a default path queries the core
      // object again on each read.
      if (_defaultConfigurationPath == null) {
        _defaultConfigurationPath = UtilityTerminalConfigurationPath.Factory.convertToPublic(
              coreUtilityTerminalConfiguration.defaultConfigurationPath)
      }
      return _defaultConfigurationPath
    }
  
  /**
   * Gets the terminal directionality.
   */
  public val directionality: UtilityTerminalDirectionality
    get() = UtilityTerminalDirectionality.Factory.convertToPublic(
          coreUtilityTerminalConfiguration.directionality)
  
  /**
   * Gets the name of the terminal configuration.
   */
  public val name: String
    get() = coreUtilityTerminalConfiguration.name
  
  /**
   * Gets the terminal configuration ID of the terminal configuration.
   */
  public val terminalConfigurationId: Int
    get() = coreUtilityTerminalConfiguration.terminalConfigurationId
  
  /**
   * Gets the terminals in the terminal configuration.
   */
  public val terminals: List<UtilityTerminal>
    get() = coreUtilityTerminalConfiguration.terminals.convertToPublic()
  
  /**
   * Factory is built from the one-argument internal constructor, so a wrapped instance holds no
   * cached state until its properties are read.
   */
  internal object Factory : WrappingFactory<CoreUtilityTerminalConfiguration, UtilityTerminalConfiguration>(
        ::UtilityTerminalConfiguration)
}
