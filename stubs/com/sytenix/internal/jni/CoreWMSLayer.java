// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * The constructors ignore their arguments, so the URL, layer names, sublayers, version and the
 * other read-only getters return null, zero or false; refresh does nothing, and the stored
 * full-time-extent callback is never called.
 */
public class CoreWMSLayer extends CoreImageAdjustmentLayer implements CoreRefreshable, CoreTimeAware {
  public CoreWMSLayer(Object a0) {
  }

  public CoreWMSLayer(Object a0, Object a1) {
  }

  protected CoreWMSLayer() {
  }

  private CoreDictionary _customParameters;

  public CoreDictionary getCustomParameters() {
    return _customParameters;
  }

  private CoreVector _layerInfos;

  public CoreVector getLayerInfos() {
    return _layerInfos;
  }

  private CoreVector _layerNames;

  public CoreVector getLayerNames() {
    return _layerNames;
  }

  private CoreMapServiceImageFormat _preferredImageFormat;

  public CoreMapServiceImageFormat getPreferredImageFormat() {
    return _preferredImageFormat;
  }

  public void setPreferredImageFormat(CoreMapServiceImageFormat value) {
    _preferredImageFormat = value;
  }

  private CoreArrayObservable _sublayers;

  public CoreArrayObservable getSublayers() {
    return _sublayers;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  private CoreWMSVersion _version;

  public CoreWMSVersion getVersion() {
    return _version;
  }

  private CoreTimeExtent _fullTimeExtent;

  public CoreTimeExtent getFullTimeExtent() {
    return _fullTimeExtent;
  }

  private long _refreshInterval;

  public long getRefreshInterval() {
    return _refreshInterval;
  }

  public void setRefreshInterval(long value) {
    _refreshInterval = value;
  }

  private boolean _supportsTimeFiltering;

  public boolean getSupportsTimeFiltering() {
    return _supportsTimeFiltering;
  }

  private CoreTimeValue _timeInterval;

  public CoreTimeValue getTimeInterval() {
    return _timeInterval;
  }

  private CoreTimeValue _timeOffset;

  public CoreTimeValue getTimeOffset() {
    return _timeOffset;
  }

  public void setTimeOffset(CoreTimeValue value) {
    _timeOffset = value;
  }

  private boolean _timeFilteringEnabled;

  public boolean isTimeFilteringEnabled() {
    return _timeFilteringEnabled;
  }

  public void setTimeFilteringEnabled(boolean value) {
    _timeFilteringEnabled = value;
  }

  public void refresh() {
  }

  private CoreFullTimeExtentChangedCallbackListener _fullTimeExtentChangedCallback;

  public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
    _fullTimeExtentChangedCallback = listener;
  }

}
