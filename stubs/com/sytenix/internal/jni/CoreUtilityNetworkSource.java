// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityNetworkSource extends CoreObject {
  private CoreArray _assetGroups;

  public CoreArray getAssetGroups() {
    return _assetGroups;
  }

  private CoreArcGISFeatureTable _featureTable;

  public CoreArcGISFeatureTable getFeatureTable() {
    return _featureTable;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private int _sourceId;

  public int getSourceId() {
    return _sourceId;
  }

  private CoreUtilityNetworkSourceType _sourceType;

  public CoreUtilityNetworkSourceType getSourceType() {
    return _sourceType;
  }

  private CoreUtilityNetworkSourceUsageType _sourceUsageType;

  public CoreUtilityNetworkSourceUsageType getSourceUsageType() {
    return _sourceUsageType;
  }

  public CoreUtilityAssetGroup getAssetGroup(Object a0) {
    throw CoreObject.notImplemented("CoreUtilityNetworkSource.getAssetGroup");
  }

}
