// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeoprocessingParameterInfo extends CoreObject {
  private String _category;

  public String getCategory() {
    return _category;
  }

  private CoreArray _choiceList;

  public CoreArray getChoiceList() {
    return _choiceList;
  }

  private CoreGeoprocessingParameterType _dataType;

  public CoreGeoprocessingParameterType getDataType() {
    return _dataType;
  }

  private CoreGeoprocessingParameter _defaultParameter;

  public CoreGeoprocessingParameter getDefaultParameter() {
    return _defaultParameter;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreGeoprocessingParameterDirection _direction;

  public CoreGeoprocessingParameterDirection getDirection() {
    return _direction;
  }

  private String _displayName;

  public String getDisplayName() {
    return _displayName;
  }

  private boolean _featuresRequireGeometry;

  public boolean getFeaturesRequireGeometry() {
    return _featuresRequireGeometry;
  }

  private CoreGeoprocessingParameterType _multiValueDataType;

  public CoreGeoprocessingParameterType getMultiValueDataType() {
    return _multiValueDataType;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private boolean _required;

  public boolean isRequired() {
    return _required;
  }

}
