// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreMobileScenePackage extends CoreLoadableObject {
  public CoreMobileScenePackage(Object a0) {
  }

  protected CoreMobileScenePackage() {
  }

  public static CoreTask unpackAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreMobileScenePackage.unpackAsync");
  }

  private CoreExpiration _expiration;

  public CoreExpiration getExpiration() {
    return _expiration;
  }

  private CoreItem _item;

  public CoreItem getItem() {
    return _item;
  }

  private CoreLocatorTask _locatorTask;

  public CoreLocatorTask getLocatorTask() {
    return _locatorTask;
  }

  private String _path;

  public String getPath() {
    return _path;
  }

  private CoreArray _scenes;

  public CoreArray getScenes() {
    return _scenes;
  }

  private String _version;

  public String getVersion() {
    return _version;
  }

}
