// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreStatisticsQueryParameters extends CoreObject {
  public CoreStatisticsQueryParameters(Object a0) {
  }

  protected CoreStatisticsQueryParameters() {
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  public void setGeometry(CoreGeometry value) {
    _geometry = value;
  }

  private CoreVector _groupByFieldNames;

  public CoreVector getGroupByFieldNames() {
    return _groupByFieldNames;
  }

  private CoreVector _orderByFields;

  public CoreVector getOrderByFields() {
    return _orderByFields;
  }

  private CoreSpatialRelationship _spatialRelationship;

  public CoreSpatialRelationship getSpatialRelationship() {
    return _spatialRelationship;
  }

  public void setSpatialRelationship(CoreSpatialRelationship value) {
    _spatialRelationship = value;
  }

  private CoreVector _statisticDefinitions;

  public CoreVector getStatisticDefinitions() {
    return _statisticDefinitions;
  }

  private CoreTimeExtent _timeExtent;

  public CoreTimeExtent getTimeExtent() {
    return _timeExtent;
  }

  public void setTimeExtent(CoreTimeExtent value) {
    _timeExtent = value;
  }

  private String _whereClause;

  public String getWhereClause() {
    return _whereClause;
  }

  public void setWhereClause(String value) {
    _whereClause = value;
  }

}
