// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public interface CoreTimeAware {
  CoreTimeExtent getFullTimeExtent();
  boolean getSupportsTimeFiltering();
  CoreTimeValue getTimeInterval();
  CoreTimeValue getTimeOffset();
  void setTimeOffset(CoreTimeValue value);
  boolean isTimeFilteringEnabled();
  void setTimeFilteringEnabled(boolean value);
  void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener);
}
