// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTraceConfiguration extends CoreObject {
  public CoreUtilityTraceConfiguration() {
  }

  private boolean _allowIndeterminateFlow;

  public boolean getAllowIndeterminateFlow() {
    return _allowIndeterminateFlow;
  }

  public void setAllowIndeterminateFlow(boolean value) {
    _allowIndeterminateFlow = value;
  }

  private CoreUtilityDomainNetwork _domainNetwork;

  public CoreUtilityDomainNetwork getDomainNetwork() {
    return _domainNetwork;
  }

  public void setDomainNetwork(CoreUtilityDomainNetwork value) {
    _domainNetwork = value;
  }

  private CoreUtilityTraceFilter _filter;

  public CoreUtilityTraceFilter getFilter() {
    return _filter;
  }

  public void setFilter(CoreUtilityTraceFilter value) {
    _filter = value;
  }

  private CoreVector _functions;

  public CoreVector getFunctions() {
    return _functions;
  }

  private boolean _ignoreBarriersAtStartingPoints;

  public boolean getIgnoreBarriersAtStartingPoints() {
    return _ignoreBarriersAtStartingPoints;
  }

  public void setIgnoreBarriersAtStartingPoints(boolean value) {
    _ignoreBarriersAtStartingPoints = value;
  }

  private boolean _includeBarriers;

  public boolean getIncludeBarriers() {
    return _includeBarriers;
  }

  public void setIncludeBarriers(boolean value) {
    _includeBarriers = value;
  }

  private boolean _includeContainers;

  public boolean getIncludeContainers() {
    return _includeContainers;
  }

  public void setIncludeContainers(boolean value) {
    _includeContainers = value;
  }

  private boolean _includeContent;

  public boolean getIncludeContent() {
    return _includeContent;
  }

  public void setIncludeContent(boolean value) {
    _includeContent = value;
  }

  private boolean _includeIsolatedFeatures;

  public boolean getIncludeIsolatedFeatures() {
    return _includeIsolatedFeatures;
  }

  public void setIncludeIsolatedFeatures(boolean value) {
    _includeIsolatedFeatures = value;
  }

  private boolean _includeStructures;

  public boolean getIncludeStructures() {
    return _includeStructures;
  }

  public void setIncludeStructures(boolean value) {
    _includeStructures = value;
  }

  private boolean _includeUpToFirstSpatialContainer;

  public boolean getIncludeUpToFirstSpatialContainer() {
    return _includeUpToFirstSpatialContainer;
  }

  public void setIncludeUpToFirstSpatialContainer(boolean value) {
    _includeUpToFirstSpatialContainer = value;
  }

  private CoreVector _outputAssetTypes;

  public CoreVector getOutputAssetTypes() {
    return _outputAssetTypes;
  }

  private CoreUtilityTraceCondition _outputCondition;

  public CoreUtilityTraceCondition getOutputCondition() {
    return _outputCondition;
  }

  public void setOutputCondition(CoreUtilityTraceCondition value) {
    _outputCondition = value;
  }

  private CoreVector _propagators;

  public CoreVector getPropagators() {
    return _propagators;
  }

  private CoreUtilityNetworkAttribute _shortestPathNetworkAttribute;

  public CoreUtilityNetworkAttribute getShortestPathNetworkAttribute() {
    return _shortestPathNetworkAttribute;
  }

  public void setShortestPathNetworkAttribute(CoreUtilityNetworkAttribute value) {
    _shortestPathNetworkAttribute = value;
  }

  private CoreUtilityTier _sourceTier;

  public CoreUtilityTier getSourceTier() {
    return _sourceTier;
  }

  public void setSourceTier(CoreUtilityTier value) {
    _sourceTier = value;
  }

  private CoreUtilityTier _targetTier;

  public CoreUtilityTier getTargetTier() {
    return _targetTier;
  }

  public void setTargetTier(CoreUtilityTier value) {
    _targetTier = value;
  }

  private CoreUtilityTraversability _traversability;

  public CoreUtilityTraversability getTraversability() {
    return _traversability;
  }

  public void setTraversability(CoreUtilityTraversability value) {
    _traversability = value;
  }

  private boolean _validateConsistency;

  public boolean getValidateConsistency() {
    return _validateConsistency;
  }

  public void setValidateConsistency(boolean value) {
    _validateConsistency = value;
  }

  private boolean _validateLocatability;

  public boolean getValidateLocatability() {
    return _validateLocatability;
  }

  public void setValidateLocatability(boolean value) {
    _validateLocatability = value;
  }

}
