// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRelatedQueryParameters extends CoreObject {
  public CoreRelatedQueryParameters(Object a0) {
  }

  protected CoreRelatedQueryParameters() {
  }

  private int _maxFeatures;

  public int getMaxFeatures() {
    return _maxFeatures;
  }

  public void setMaxFeatures(int value) {
    _maxFeatures = value;
  }

  private CoreVector _orderByFields;

  public CoreVector getOrderByFields() {
    return _orderByFields;
  }

  private CoreRelationshipInfo _relationshipInfo;

  public CoreRelationshipInfo getRelationshipInfo() {
    return _relationshipInfo;
  }

  public void setRelationshipInfo(CoreRelationshipInfo value) {
    _relationshipInfo = value;
  }

  private int _resultOffset;

  public int getResultOffset() {
    return _resultOffset;
  }

  public void setResultOffset(int value) {
    _resultOffset = value;
  }

  private boolean _returnGeometry;

  public boolean getReturnGeometry() {
    return _returnGeometry;
  }

  public void setReturnGeometry(boolean value) {
    _returnGeometry = value;
  }

  private String _whereClause;

  public String getWhereClause() {
    return _whereClause;
  }

  public void setWhereClause(String value) {
    _whereClause = value;
  }

}
