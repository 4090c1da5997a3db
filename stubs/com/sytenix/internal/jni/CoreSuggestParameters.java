// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSuggestParameters extends CoreObject {
  public CoreSuggestParameters() {
  }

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

  private int _maxResults;

  public int getMaxResults() {
    return _maxResults;
  }

  public void setMaxResults(int value) {
    _maxResults = value;
  }

  private CorePoint _preferredSearchLocation;

  public CorePoint getPreferredSearchLocation() {
    return _preferredSearchLocation;
  }

  public void setPreferredSearchLocation(CorePoint value) {
    _preferredSearchLocation = value;
  }

  private CoreGeometry _searchArea;

  public CoreGeometry getSearchArea() {
    return _searchArea;
  }

  public void setSearchArea(CoreGeometry value) {
    _searchArea = value;
  }

}
