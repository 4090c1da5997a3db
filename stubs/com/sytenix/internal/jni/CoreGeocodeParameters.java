// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeocodeParameters extends CoreObject {
  public CoreGeocodeParameters() {
  }

  /**
   * These fields are never assigned, so getCategories and getResultAttributeNames always give null
   * in this stub, and a caller cannot add to either list.
   */
  private CoreVector _categories;

  public CoreVector getCategories() {
    return _categories;
  }

  private String _countryCode;

  public String getCountryCode() {
    return _countryCode;
  }

  public void setCountryCode(String value) {
    _countryCode = value;
  }

  private boolean _forStorage;

  public boolean getForStorage() {
    return _forStorage;
  }

  public void setForStorage(boolean value) {
    _forStorage = value;
  }

  private int _maxResults;

  public int getMaxResults() {
    return _maxResults;
  }

  public void setMaxResults(int value) {
    _maxResults = value;
  }

  private double _minScore;

  public double getMinScore() {
    return _minScore;
  }

  public void setMinScore(double value) {
    _minScore = value;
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

  private CorePoint _preferredSearchLocation;

  public CorePoint getPreferredSearchLocation() {
    return _preferredSearchLocation;
  }

  public void setPreferredSearchLocation(CorePoint value) {
    _preferredSearchLocation = value;
  }

  private CoreVector _resultAttributeNames;

  public CoreVector getResultAttributeNames() {
    return _resultAttributeNames;
  }

  private CoreGeometry _searchArea;

  public CoreGeometry getSearchArea() {
    return _searchArea;
  }

  public void setSearchArea(CoreGeometry value) {
    _searchArea = value;
  }

}
