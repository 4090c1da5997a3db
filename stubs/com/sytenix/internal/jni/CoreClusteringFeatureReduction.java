// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreClusteringFeatureReduction extends CoreAggregationFeatureReduction {
  public CoreClusteringFeatureReduction(Object a0) {
  }

  protected CoreClusteringFeatureReduction() {
  }

  private double _maxSymbolSize;

  public double getMaxSymbolSize() {
    return _maxSymbolSize;
  }

  public void setMaxSymbolSize(double value) {
    _maxSymbolSize = value;
  }

  private double _minSymbolSize;

  public double getMinSymbolSize() {
    return _minSymbolSize;
  }

  public void setMinSymbolSize(double value) {
    _minSymbolSize = value;
  }

  private double _radius;

  public double getRadius() {
    return _radius;
  }

  public void setRadius(double value) {
    _radius = value;
  }

}
