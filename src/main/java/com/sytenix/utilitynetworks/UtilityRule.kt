package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents a rule in the utility network.
 */
public class UtilityRule internal constructor(
  internal val coreUtilityRule: CoreUtilityRule
  ) {
  
  /**
   * Set on the first read of fromElement and reused after that; _toElement works the same way.
   */
  private lateinit var _fromElement: UtilityRuleElement
  
  private lateinit var _toElement: UtilityRuleElement
  
  private var _viaElement: UtilityRuleElement? = null
  
  /**
   * Gets the from element of the rule.
   */
  public val fromElement: UtilityRuleElement
    get() {
      if (!::_fromElement.isInitialized) {
        // If the conversion yields null, !! throws NullPointerException and the field stays unset,
        // so the next read tries again.
        _fromElement = UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.fromElement)!!
      }
      return _fromElement
    }
  
  /**
   * Gets the ID of the rule.
   */
  public val ruleId: Long
    get() = coreUtilityRule.ruleId
  
  /**
   * Gets the rule type of the utility network rule.
   */
  public val ruleType: UtilityRuleType
    get() = UtilityRuleType.Factory.convertToPublic(coreUtilityRule.ruleType)
  
  /**
   * Gets the to element of the rule.
   */
  public val toElement: UtilityRuleElement
    get() {
      if (!::_toElement.isInitialized) {
        _toElement = UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.toElement)!!
      }
      return _toElement
    }
  
  /**
   * Gets the via element of the rule.
   */
  public val viaElement: UtilityRuleElement?
    get() {
      // A null result is not cached, so while the rule has no via element every read converts
      // again.
      if (_viaElement == null) {
        _viaElement = UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.viaElement)
      }
      return _viaElement
    }
  
  internal object Factory : WrappingFactory<CoreUtilityRule, UtilityRule>(::UtilityRule)
}
