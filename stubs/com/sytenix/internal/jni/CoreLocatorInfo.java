// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocatorInfo extends CoreObject {
  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreArray _intersectionResultAttributes;

  public CoreArray getIntersectionResultAttributes() {
    return _intersectionResultAttributes;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreDictionary _properties;

  public CoreDictionary getProperties() {
    return _properties;
  }

  private CoreArray _resultAttributes;

  public CoreArray getResultAttributes() {
    return _resultAttributes;
  }

  private CoreArray _searchAttributes;

  public CoreArray getSearchAttributes() {
    return _searchAttributes;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  private boolean _supportsAddresses;

  public boolean getSupportsAddresses() {
    return _supportsAddresses;
  }

  private boolean _supportsIntersections;

  public boolean getSupportsIntersections() {
    return _supportsIntersections;
  }

  private boolean _supportsPOI;

  public boolean getSupportsPOI() {
    return _supportsPOI;
  }

  private boolean _supportsSuggestions;

  public boolean getSupportsSuggestions() {
    return _supportsSuggestions;
  }

  private String _version;

  public String getVersion() {
    return _version;
  }

}
