// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityRuleElement extends CoreObject {
  private CoreUtilityAssetGroup _assetGroup;

  public CoreUtilityAssetGroup getAssetGroup() {
    return _assetGroup;
  }

  private CoreUtilityAssetType _assetType;

  public CoreUtilityAssetType getAssetType() {
    return _assetType;
  }

  private CoreUtilityNetworkSource _networkSource;

  public CoreUtilityNetworkSource getNetworkSource() {
    return _networkSource;
  }

  private CoreUtilityTerminal _terminal;

  public CoreUtilityTerminal getTerminal() {
    return _terminal;
  }

}
