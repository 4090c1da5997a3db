// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Each property is a plain field behind an unchecked getter and setter; attribute parameter values
 * and restriction attribute names have no setter, so they stay null, and unset fields read null,
 * zero or false.
 */
public class CoreTravelMode extends CoreObject {
  public CoreTravelMode() {
  }

  private CoreVector _attributeParameterValues;

  public CoreVector getAttributeParameterValues() {
    return _attributeParameterValues;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private String _distanceAttributeName;

  public String getDistanceAttributeName() {
    return _distanceAttributeName;
  }

  public void setDistanceAttributeName(String value) {
    _distanceAttributeName = value;
  }

  private String _impedanceAttributeName;

  public String getImpedanceAttributeName() {
    return _impedanceAttributeName;
  }

  public void setImpedanceAttributeName(String value) {
    _impedanceAttributeName = value;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private double _outputGeometryPrecision;

  public double getOutputGeometryPrecision() {
    return _outputGeometryPrecision;
  }

  public void setOutputGeometryPrecision(double value) {
    _outputGeometryPrecision = value;
  }

  private CoreVector _restrictionAttributeNames;

  public CoreVector getRestrictionAttributeNames() {
    return _restrictionAttributeNames;
  }

  private String _timeAttributeName;

  public String getTimeAttributeName() {
    return _timeAttributeName;
  }

  public void setTimeAttributeName(String value) {
    _timeAttributeName = value;
  }

  private String _type;

  public String getType() {
    return _type;
  }

  public void setType(String value) {
    _type = value;
  }

  private CoreUTurnPolicy _uTurnPolicy;

  public CoreUTurnPolicy getUTurnPolicy() {
    return _uTurnPolicy;
  }

  public void setUTurnPolicy(CoreUTurnPolicy value) {
    _uTurnPolicy = value;
  }

  private boolean _useHierarchy;

  public boolean getUseHierarchy() {
    return _useHierarchy;
  }

  public void setUseHierarchy(boolean value) {
    _useHierarchy = value;
  }

}
