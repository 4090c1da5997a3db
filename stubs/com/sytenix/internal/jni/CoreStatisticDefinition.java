// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreStatisticDefinition extends CoreObject {
  public CoreStatisticDefinition(Object a0, Object a1, Object a2) {
  }

  protected CoreStatisticDefinition() {
  }

  private String _onFieldName;

  public String getOnFieldName() {
    return _onFieldName;
  }

  public void setOnFieldName(String value) {
    _onFieldName = value;
  }

  private String _outputAlias;

  public String getOutputAlias() {
    return _outputAlias;
  }

  public void setOutputAlias(String value) {
    _outputAlias = value;
  }

  private CoreStatisticType _statisticType;

  public CoreStatisticType getStatisticType() {
    return _statisticType;
  }

  public void setStatisticType(CoreStatisticType value) {
    _statisticType = value;
  }

}
