// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreServiceAreaPolygon extends CoreObject {
  private double _fromImpedanceCutoff;

  public double getFromImpedanceCutoff() {
    return _fromImpedanceCutoff;
  }

  private CorePolygon _geometry;

  public CorePolygon getGeometry() {
    return _geometry;
  }

  private double _toImpedanceCutoff;

  public double getToImpedanceCutoff() {
    return _toImpedanceCutoff;
  }

}
