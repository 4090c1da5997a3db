// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityRule extends CoreObject {
  private CoreUtilityRuleElement _fromElement;

  public CoreUtilityRuleElement getFromElement() {
    return _fromElement;
  }

  private long _ruleId;

  public long getRuleId() {
    return _ruleId;
  }

  private CoreUtilityRuleType _ruleType;

  public CoreUtilityRuleType getRuleType() {
    return _ruleType;
  }

  private CoreUtilityRuleElement _toElement;

  public CoreUtilityRuleElement getToElement() {
    return _toElement;
  }

  private CoreUtilityRuleElement _viaElement;

  public CoreUtilityRuleElement getViaElement() {
    return _viaElement;
  }

}
