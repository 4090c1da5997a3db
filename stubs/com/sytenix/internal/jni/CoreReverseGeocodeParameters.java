// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreReverseGeocodeParameters extends CoreObject {
  public CoreReverseGeocodeParameters() {
  }

  private CoreVector _featureTypes;

  public CoreVector getFeatureTypes() {
    return _featureTypes;
  }

  private boolean _forStorage;

  public boolean getForStorage() {
    return _forStorage;
  }

  public void setForStorage(boolean value) {
    _forStorage = value;
  }

  private double _maxDistance;

  public double getMaxDistance() {
    return _maxDistance;
  }

  public void setMaxDistance(double value) {
    _maxDistance = value;
  }

  private int _maxResults;

  public int getMaxResults() {
    return _maxResults;
  }

  public void setMaxResults(int value) {
    _maxResults = value;
  }

  private String _outputLanguageCode;

  public String getOutputLanguageCode() {
    return _outputLanguageCode;
  }

  public void setOutputLanguageCode(String value) {
    _outputLanguageCode = value;
  }

  private CoreSpatialReference _outputSpatialReference;

  public CoreSpatialReference getOutputSpatialReference() {
    return _outputSpatialReference;
  }

  public void setOutputSpatialReference(CoreSpatialReference value) {
    _outputSpatialReference = value;
  }

  private CoreVector _resultAttributeNames;

  public CoreVector getResultAttributeNames() {
    return _resultAttributeNames;
  }

}
