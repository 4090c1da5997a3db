// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopupRelatedFeaturesSortOrder extends CoreObject {
  public CorePopupRelatedFeaturesSortOrder() {
  }

  private CoreOrderBy _orderByField;

  public CoreOrderBy getOrderByField() {
    return _orderByField;
  }

  public void setOrderByField(CoreOrderBy value) {
    _orderByField = value;
  }

  private long _relationshipId;

  public long getRelationshipId() {
    return _relationshipId;
  }

  public void setRelationshipId(long value) {
    _relationshipId = value;
  }

}
