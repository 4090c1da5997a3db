// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTableJoinSublayerSource extends CoreSublayerSource {
  public CoreTableJoinSublayerSource(Object a0, Object a1, Object a2, Object a3, Object a4) {
  }

  protected CoreTableJoinSublayerSource() {
  }

  private CoreVector _fields;

  public CoreVector getFields() {
    return _fields;
  }

  private CoreJoinType _joinType;

  public CoreJoinType getJoinType() {
    return _joinType;
  }

  private String _leftFieldName;

  public String getLeftFieldName() {
    return _leftFieldName;
  }

  private CoreSublayerSource _leftSublayerSource;

  public CoreSublayerSource getLeftSublayerSource() {
    return _leftSublayerSource;
  }

  private String _rightFieldName;

  public String getRightFieldName() {
    return _rightFieldName;
  }

  private CoreSublayerSource _rightSublayerSource;

  public CoreSublayerSource getRightSublayerSource() {
    return _rightSublayerSource;
  }

}
