// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLLayer extends CoreLayer implements CoreTimeAware {
  public CoreKMLLayer(Object a0) {
  }

  protected CoreKMLLayer() {
  }

  private CoreKMLDataset _dataset;

  public CoreKMLDataset getDataset() {
    return _dataset;
  }

  private CoreTimeExtent _fullTimeExtent;

  public CoreTimeExtent getFullTimeExtent() {
    return _fullTimeExtent;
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

  private CoreFullTimeExtentChangedCallbackListener _fullTimeExtentChangedCallback;

  public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
    _fullTimeExtentChangedCallback = listener;
  }

}
