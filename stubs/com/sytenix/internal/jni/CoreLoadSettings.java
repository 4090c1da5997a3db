// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLoadSettings extends CoreObject {
  public CoreLoadSettings() {
  }

  private CoreFeatureRequestMode _featureRequestMode;

  public CoreFeatureRequestMode getFeatureRequestMode() {
    return _featureRequestMode;
  }

  public void setFeatureRequestMode(CoreFeatureRequestMode value) {
    _featureRequestMode = value;
  }

  private CoreFeatureServiceSessionType _featureServiceSessionType;

  public CoreFeatureServiceSessionType getFeatureServiceSessionType() {
    return _featureServiceSessionType;
  }

  public void setFeatureServiceSessionType(CoreFeatureServiceSessionType value) {
    _featureServiceSessionType = value;
  }

  private CoreFeatureTilingMode _featureTilingMode;

  public CoreFeatureTilingMode getFeatureTilingMode() {
    return _featureTilingMode;
  }

  public void setFeatureTilingMode(CoreFeatureTilingMode value) {
    _featureTilingMode = value;
  }

  private CoreFeatureRenderingMode _preferredPointFeatureRenderingMode;

  public CoreFeatureRenderingMode getPreferredPointFeatureRenderingMode() {
    return _preferredPointFeatureRenderingMode;
  }

  public void setPreferredPointFeatureRenderingMode(CoreFeatureRenderingMode value) {
    _preferredPointFeatureRenderingMode = value;
  }

  private CoreFeatureRenderingMode _preferredPolygonFeatureRenderingMode;

  public CoreFeatureRenderingMode getPreferredPolygonFeatureRenderingMode() {
    return _preferredPolygonFeatureRenderingMode;
  }

  public void setPreferredPolygonFeatureRenderingMode(CoreFeatureRenderingMode value) {
    _preferredPolygonFeatureRenderingMode = value;
  }

  private CoreFeatureRenderingMode _preferredPolylineFeatureRenderingMode;

  public CoreFeatureRenderingMode getPreferredPolylineFeatureRenderingMode() {
    return _preferredPolylineFeatureRenderingMode;
  }

  public void setPreferredPolylineFeatureRenderingMode(CoreFeatureRenderingMode value) {
    _preferredPolylineFeatureRenderingMode = value;
  }

  private boolean _useAdvancedSymbology;

  public boolean getUseAdvancedSymbology() {
    return _useAdvancedSymbology;
  }

  public void setUseAdvancedSymbology(boolean value) {
    _useAdvancedSymbology = value;
  }

}
