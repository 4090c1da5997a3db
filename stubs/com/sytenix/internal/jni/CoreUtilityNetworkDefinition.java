// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Nothing assigns the fields, so the getters return null and getSchemaVersion returns 0.
 * getRulesAsync returns a not-implemented task, while the three lookups throw where the native
 * core computes them.
 */
public class CoreUtilityNetworkDefinition extends CoreObject {
  private CoreUtilityNetworkCapabilities _capabilities;

  public CoreUtilityNetworkCapabilities getCapabilities() {
    return _capabilities;
  }

  private CoreArray _categories;

  public CoreArray getCategories() {
    return _categories;
  }

  private CoreArray _domainNetworks;

  public CoreArray getDomainNetworks() {
    return _domainNetworks;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CoreArray _networkAttributes;

  public CoreArray getNetworkAttributes() {
    return _networkAttributes;
  }

  private CoreArrayObservable _networkSources;

  public CoreArrayObservable getNetworkSources() {
    return _networkSources;
  }

  private int _schemaVersion;

  public int getSchemaVersion() {
    return _schemaVersion;
  }

  private CoreArray _terminalConfigurations;

  public CoreArray getTerminalConfigurations() {
    return _terminalConfigurations;
  }

  public CoreUtilityDomainNetwork getDomainNetwork(Object a0) {
    throw CoreObject.notImplemented("CoreUtilityNetworkDefinition.getDomainNetwork");
  }

  public CoreUtilityNetworkAttribute getNetworkAttribute(Object a0) {
    throw CoreObject.notImplemented("CoreUtilityNetworkDefinition.getNetworkAttribute");
  }

  public CoreUtilityNetworkSource getNetworkSource(Object a0) {
    throw CoreObject.notImplemented("CoreUtilityNetworkDefinition.getNetworkSource");
  }

  public CoreTask getRulesAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetworkDefinition.getRulesAsync");
  }

}
