// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreClosestFacilityTask extends CoreLoadableObject implements CoreResourceable, CoreAPIKeyResource {
  public CoreClosestFacilityTask(Object a0) {
  }

  public CoreClosestFacilityTask(Object a0, Object a1) {
  }

  protected CoreClosestFacilityTask() {
  }

  private CoreClosestFacilityTaskInfo _closestFacilityTaskInfo;

  public CoreClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
    return _closestFacilityTaskInfo;
  }

  private Object _resourceProvider;

  public Object getResourceProvider() {
    return _resourceProvider;
  }

  public void setResourceProvider(Object value) {
    _resourceProvider = value;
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
    return CoreTask.notImplementedTask("CoreClosestFacilityTask.createDefaultParametersAsync");
  }

  public CoreTask solveClosestFacilityAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreClosestFacilityTask.solveClosestFacilityAsync");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreClosestFacilityTask.getApiKey");
  }

  public void setApiKey(String a0) {
  }

}
