package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents an element in a utility network rule.
 */
public class UtilityRuleElement internal constructor(
  internal val coreUtilityRuleElement: CoreUtilityRuleElement
  ) {
  
  /**
   * Each lateinit field holds the wrapper built on the first read of its property and is returned
   * unchanged after that.
   */
  private lateinit var _assetGroup: UtilityAssetGroup
  
  private lateinit var _assetType: UtilityAssetType
  
  private lateinit var _networkSource: UtilityNetworkSource
  
  private var _terminal: UtilityTerminal? = null
  
  /**
   * The asset group of this rule element.
   */
  public val assetGroup: UtilityAssetGroup
    get() {
      if (!::_assetGroup.isInitialized) {
        // A null conversion result makes !! throw, which leaves the field unset for the next read.
        _assetGroup = UtilityAssetGroup.Factory.convertToPublic(coreUtilityRuleElement.assetGroup)!!
      }
      return _assetGroup
    }
  
  /**
   * The asset type of this rule element.
   */
  public val assetType: UtilityAssetType
    get() {
      if (!::_assetType.isInitialized) {
        _assetType = UtilityAssetType.Factory.convertToPublic(coreUtilityRuleElement.assetType)!!
      }
      return _assetType
    }
  
  /**
   * The network source of this rule element.
   */
  public val networkSource: UtilityNetworkSource
    get() {
      if (!::_networkSource.isInitialized) {
        _networkSource = UtilityNetworkSource.Factory.convertToPublic(coreUtilityRuleElement.networkSource)!!
      }
      return _networkSource
    }
  
  /**
   * The terminal in the rule element.
   */
  public val terminal: UtilityTerminal?
    get() {
      // Null is not cached, so a rule element without a terminal converts again on each read of
      // terminal.
      if (_terminal == null) {
        _terminal = UtilityTerminal.Factory.convertToPublic(coreUtilityRuleElement.terminal)
      }
      return _terminal
    }
  
  internal object Factory : WrappingFactory<CoreUtilityRuleElement, UtilityRuleElement>(::UtilityRuleElement)
}
