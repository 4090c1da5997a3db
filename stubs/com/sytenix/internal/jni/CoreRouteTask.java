// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRouteTask extends CoreLoadableObject implements CoreResourceable, CoreAPIKeyResource {
  public CoreRouteTask(Object a0) {
  }

  public CoreRouteTask(Object a0, Object a1) {
  }

  protected CoreRouteTask() {
  }

  public static CoreTask createRouteResultAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTask.createRouteResultAsync");
  }

  public static CoreTask createRouteResultWithFeatureCollectionAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTask.createRouteResultWithFeatureCollectionAsync");
  }

  private Object _resourceProvider;

  public Object getResourceProvider() {
    return _resourceProvider;
  }

  public void setResourceProvider(Object value) {
    _resourceProvider = value;
  }

  private CoreRouteTaskInfo _routeTaskInfo;

  public CoreRouteTaskInfo getRouteTaskInfo() {
    return _routeTaskInfo;
  }

  private CoreTransportationNetworkDataset _transportationNetworkDataset;

  public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
    return _transportationNetworkDataset;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  public CoreTask createDefaultParametersAsync() {
    return CoreTask.notImplementedTask("CoreRouteTask.createDefaultParametersAsync");
  }

  public CoreTask createParametersAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTask.createParametersAsync");
  }

  public CoreTask createParametersWithPortalItemAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTask.createParametersWithPortalItemAsync");
  }

  public CoreTask refreshRouteAsync(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
    return CoreTask.notImplementedTask("CoreRouteTask.refreshRouteAsync");
  }

  public CoreTask solveRouteAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTask.solveRouteAsync");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreRouteTask.getApiKey");
  }

  public void setApiKey(String a0) {
  }

}
