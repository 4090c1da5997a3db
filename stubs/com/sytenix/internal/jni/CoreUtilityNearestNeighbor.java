// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityNearestNeighbor extends CoreObject {
  public static CoreUtilityNearestNeighbor createWithAssetTypes(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreUtilityNearestNeighbor.createWithAssetTypes");
  }

  public static CoreUtilityNearestNeighbor createWithAssetTypesAndCategories(Object a0, Object a1, Object a2, Object a3) {
    throw CoreObject.notImplemented("CoreUtilityNearestNeighbor.createWithAssetTypesAndCategories");
  }

  public static CoreUtilityNearestNeighbor createWithCategories(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreUtilityNearestNeighbor.createWithCategories");
  }

  private CoreArray _assetTypes;

  public CoreArray getAssetTypes() {
    return _assetTypes;
  }

  private CoreArray _categories;

  public CoreArray getCategories() {
    return _categories;
  }

  private CoreUtilityNetworkAttribute _costNetworkAttribute;

  public CoreUtilityNetworkAttribute getCostNetworkAttribute() {
    return _costNetworkAttribute;
  }

  private int _count;

  public int getCount() {
    return _count;
  }

}
