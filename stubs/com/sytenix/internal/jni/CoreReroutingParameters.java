// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreReroutingParameters extends CoreObject {
  public CoreReroutingParameters(Object a0, Object a1) {
  }

  protected CoreReroutingParameters() {
  }

  private CoreArcGISFeatureTable _networkEdgeGeometries;

  public CoreArcGISFeatureTable getNetworkEdgeGeometries() {
    return _networkEdgeGeometries;
  }

  public void setNetworkEdgeGeometries(CoreArcGISFeatureTable value) {
    _networkEdgeGeometries = value;
  }

  private CoreRouteParameters _routeParameters;

  public CoreRouteParameters getRouteParameters() {
    return _routeParameters;
  }

  private CoreRouteTask _routeTask;

  public CoreRouteTask getRouteTask() {
    return _routeTask;
  }

  private CoreReroutingStrategy _strategy;

  public CoreReroutingStrategy getStrategy() {
    return _strategy;
  }

  public void setStrategy(CoreReroutingStrategy value) {
    _strategy = value;
  }

  private boolean _visitFirstStopOnStart;

  public boolean getVisitFirstStopOnStart() {
    return _visitFirstStopOnStart;
  }

  public void setVisitFirstStopOnStart(boolean value) {
    _visitFirstStopOnStart = value;
  }

}
