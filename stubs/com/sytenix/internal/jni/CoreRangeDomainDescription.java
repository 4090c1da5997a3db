// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRangeDomainDescription extends CoreDomainDescription {
  public CoreRangeDomainDescription(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreRangeDomainDescription() {
  }

  private CoreElement _maxValue;

  public CoreElement getMaxValue() {
    return _maxValue;
  }

  public void setMaxValue(CoreElement value) {
    _maxValue = value;
  }

  private CoreElement _minValue;

  public CoreElement getMinValue() {
    return _minValue;
  }

  public void setMinValue(CoreElement value) {
    _minValue = value;
  }

}
