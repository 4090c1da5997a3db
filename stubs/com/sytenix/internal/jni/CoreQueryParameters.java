// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreQueryParameters extends CoreObject {
  /**
   * Numeric fields start at zero and returnGeometry starts false in this stub. Only the setters
   * below change them.
   */
  public CoreQueryParameters() {
  }

  private CoreGeometry _geometry;

  public CoreGeometry getGeometry() {
    return _geometry;
  }

  public void setGeometry(CoreGeometry value) {
    _geometry = value;
  }

  private double _maxAllowableOffset;

  public double getMaxAllowableOffset() {
    return _maxAllowableOffset;
  }

  public void setMaxAllowableOffset(double value) {
    _maxAllowableOffset = value;
  }

  private int _maxFeatures;

  public int getMaxFeatures() {
    return _maxFeatures;
  }

  public void setMaxFeatures(int value) {
    _maxFeatures = value;
  }

  /**
   * Object ids, order-by fields, out fields and url parameters have no setter and are never
   * assigned, so their getters return null in this stub.
   */
  private CoreVector _objectIds;

  public CoreVector getObjectIds() {
    return _objectIds;
  }

  private CoreVector _orderByFields;

  public CoreVector getOrderByFields() {
    return _orderByFields;
  }

  private CoreVector _outFields;

  public CoreVector getOutFields() {
    return _outFields;
  }

  private CoreSpatialReference _outSpatialReference;

  public CoreSpatialReference getOutSpatialReference() {
    return _outSpatialReference;
  }

  public void setOutSpatialReference(CoreSpatialReference value) {
    _outSpatialReference = value;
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

  private CoreSpatialRelationship _spatialRelationship;

  public CoreSpatialRelationship getSpatialRelationship() {
    return _spatialRelationship;
  }

  public void setSpatialRelationship(CoreSpatialRelationship value) {
    _spatialRelationship = value;
  }

  private CoreTimeExtent _timeExtent;

  public CoreTimeExtent getTimeExtent() {
    return _timeExtent;
  }

  public void setTimeExtent(CoreTimeExtent value) {
    _timeExtent = value;
  }

  private CoreDictionary _urlParameters;

  public CoreDictionary getUrlParameters() {
    return _urlParameters;
  }

  private String _whereClause;

  public String getWhereClause() {
    return _whereClause;
  }

  public void setWhereClause(String value) {
    _whereClause = value;
  }

}
