// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreServiceAreaTask extends CoreLoadableObject implements CoreResourceable, CoreAPIKeyResource {
  public CoreServiceAreaTask(Object a0) {
  }

  public CoreServiceAreaTask(Object a0, Object a1) {
  }

  protected CoreServiceAreaTask() {
  }

  private Object _resourceProvider;

  public Object getResourceProvider() {
    return _resourceProvider;
  }

  public void setResourceProvider(Object value) {
    _resourceProvider = value;
  }

  private CoreServiceAreaTaskInfo _serviceAreaTaskInfo;

  public CoreServiceAreaTaskInfo getServiceAreaTaskInfo() {
    return _serviceAreaTaskInfo;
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
    return CoreTask.notImplementedTask("CoreServiceAreaTask.createDefaultParametersAsync");
  }

  public CoreTask solveServiceAreaAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreServiceAreaTask.solveServiceAreaAsync");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreServiceAreaTask.getApiKey");
  }

  public void setApiKey(String a0) {
  }

}
