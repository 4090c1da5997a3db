// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// what a layer or sublayer shows in a table of contents.
package com.sytenix.internal.jni;

public interface CoreLayerContent {
  String getName();

  boolean getCanChangeVisibility();

  boolean getIsVisible();

  void setIsVisible(boolean value);

  boolean getShowInLegend();

  void setShowInLegend(boolean value);

  CoreArrayObservable getSubLayerContents();

  CoreTask fetchLegendInfos();

  boolean isVisibleAtScale(double scale);
}
