// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Only the session type can be set; the constructors ignore their arguments, so URL, version
 * names, tables, portal item and service info stay null and branch versioning false. Each async
 * call returns CoreTask.notImplementedTask, while getTable and hasLocalEdits throw
 * CoreObject.notImplemented.
 */
public class CoreServiceGeodatabase extends CoreLoadableObject {
  public CoreServiceGeodatabase(Object a0, Object a1) {
  }

  public CoreServiceGeodatabase(Object a0, Object a1, Object a2) {
  }

  protected CoreServiceGeodatabase() {
  }

  private CoreArrayObservable _connectedTables;

  public CoreArrayObservable getConnectedTables() {
    return _connectedTables;
  }

  private String _defaultVersionName;

  public String getDefaultVersionName() {
    return _defaultVersionName;
  }

  private CorePortalItem _portalItem;

  public CorePortalItem getPortalItem() {
    return _portalItem;
  }

  private CoreArcGISFeatureServiceInfo _serviceInfo;

  public CoreArcGISFeatureServiceInfo getServiceInfo() {
    return _serviceInfo;
  }

  private CoreFeatureServiceSessionType _sessionType;

  public CoreFeatureServiceSessionType getSessionType() {
    return _sessionType;
  }

  public void setSessionType(CoreFeatureServiceSessionType value) {
    _sessionType = value;
  }

  private boolean _supportsBranchVersioning;

  public boolean getSupportsBranchVersioning() {
    return _supportsBranchVersioning;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  private String _versionName;

  public String getVersionName() {
    return _versionName;
  }

  public CoreTask applyEditsAsync() {
    return CoreTask.notImplementedTask("CoreServiceGeodatabase.applyEditsAsync");
  }

  public CoreTask closeAsync() {
    return CoreTask.notImplementedTask("CoreServiceGeodatabase.closeAsync");
  }

  public CoreTask createVersionAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreServiceGeodatabase.createVersionAsync");
  }

  public CoreTask fetchVersionsAsync() {
    return CoreTask.notImplementedTask("CoreServiceGeodatabase.fetchVersionsAsync");
  }

  public CoreServiceFeatureTable getTable(Object a0) {
    throw CoreObject.notImplemented("CoreServiceGeodatabase.getTable");
  }

  public boolean hasLocalEdits() {
    throw CoreObject.notImplemented("CoreServiceGeodatabase.hasLocalEdits");
  }

  public CoreTask switchVersionAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreServiceGeodatabase.switchVersionAsync");
  }

  public CoreTask undoLocalEditsAsync() {
    return CoreTask.notImplementedTask("CoreServiceGeodatabase.undoLocalEditsAsync");
  }

}
