// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * The constructors discard their arguments and nothing assigns the fields, so every getter returns
 * null here, including getStateAsync. Methods typed CoreTask return a not-implemented task instead
 * of throwing, so the failure shows only when the task is used. The other methods throw at once.
 * The native core computes all of these results.
 */
public class CoreUtilityNetwork extends CoreLoadableObject {
  public CoreUtilityNetwork(Object a0) {
  }

  public CoreUtilityNetwork(Object a0, Object a1) {
  }

  protected CoreUtilityNetwork() {
  }

  private CoreUtilityNetworkDefinition _definition;

  public CoreUtilityNetworkDefinition getDefinition() {
    return _definition;
  }

  private CoreArcGISFeatureTable _dirtyAreaTable;

  public CoreArcGISFeatureTable getDirtyAreaTable() {
    return _dirtyAreaTable;
  }

  private CoreGeodatabase _geodatabase;

  public CoreGeodatabase getGeodatabase() {
    return _geodatabase;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreServiceGeodatabase _serviceGeodatabase;

  public CoreServiceGeodatabase getServiceGeodatabase() {
    return _serviceGeodatabase;
  }

  private CoreTask _stateAsync;

  public CoreTask getStateAsync() {
    return _stateAsync;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public CoreTask addAssociationAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.addAssociationAsync");
  }

  public CoreTask canAddAssociation(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.canAddAssociation");
  }

  public CoreTask canAddAssociationTypeAndElements(Object a0, Object a1, Object a2) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.canAddAssociationTypeAndElements");
  }

  public boolean canDeleteAssociations() {
    throw CoreObject.notImplemented("CoreUtilityNetwork.canDeleteAssociations");
  }

  public CoreUtilityElement createElementWithArcGISFeature(Object a0) {
    throw CoreObject.notImplemented("CoreUtilityNetwork.createElementWithArcGISFeature");
  }

  public CoreUtilityElement createElementWithArcGISFeatureAndTerminal(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreUtilityNetwork.createElementWithArcGISFeatureAndTerminal");
  }

  public CoreUtilityElement createElementWithAssetType(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreUtilityNetwork.createElementWithAssetType");
  }

  public CoreUtilityElement createElementWithAssetTypeAndTerminal(Object a0, Object a1, Object a2) {
    throw CoreObject.notImplemented("CoreUtilityNetwork.createElementWithAssetTypeAndTerminal");
  }

  public CoreTask deleteAssociationAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.deleteAssociationAsync");
  }

  public CoreTask deleteAssociationsAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.deleteAssociationsAsync");
  }

  public CoreTask getAssociations(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.getAssociations");
  }

  public CoreTask getAssociationsWithAssociationType(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.getAssociationsWithAssociationType");
  }

  public CoreTask getAssociationsWithEnvelope(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.getAssociationsWithEnvelope");
  }

  public CoreTask getAssociationsWithEnvelopeAndAssociationType(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.getAssociationsWithEnvelopeAndAssociationType");
  }

  public CoreTask getFeaturesForElements(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.getFeaturesForElements");
  }

  public CoreTask queryNamedTraceConfigurations(Object a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.queryNamedTraceConfigurations");
  }

  public CoreTask trace(CoreUtilityTraceParameters a0) {
    return CoreTask.notImplementedTask("CoreUtilityNetwork.trace");
  }

  public CoreUtilityNetworkValidationJob validateNetworkTopologyWithExecutionType(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreUtilityNetwork.validateNetworkTopologyWithExecutionType");
  }

}
