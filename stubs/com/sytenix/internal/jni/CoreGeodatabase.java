// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeodatabase extends CoreLoadableObject {
  public CoreGeodatabase(Object a0) {
  }

  protected CoreGeodatabase() {
  }

  public static CoreTask createAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabase.createAsync");
  }

  private CoreArrayObservable _domains;

  public CoreArrayObservable getDomains() {
    return _domains;
  }

  private CoreGeometry _generateGeodatabaseGeometry;

  public CoreGeometry getGenerateGeodatabaseGeometry() {
    return _generateGeodatabaseGeometry;
  }

  private CoreArray _geodatabaseAnnotationTables;

  public CoreArray getGeodatabaseAnnotationTables() {
    return _geodatabaseAnnotationTables;
  }

  private CoreArray _geodatabaseDimensionTables;

  public CoreArray getGeodatabaseDimensionTables() {
    return _geodatabaseDimensionTables;
  }

  private CoreArray _geodatabaseFeatureTables;

  public CoreArray getGeodatabaseFeatureTables() {
    return _geodatabaseFeatureTables;
  }

  private boolean _inTransaction;

  public boolean getInTransaction() {
    return _inTransaction;
  }

  private long _minServerGeneration;

  public long getMinServerGeneration() {
    return _minServerGeneration;
  }

  private String _path;

  public String getPath() {
    return _path;
  }

  private String _serviceURL;

  public String getServiceURL() {
    return _serviceURL;
  }

  private CoreGUID _syncId;

  public CoreGUID getSyncId() {
    return _syncId;
  }

  private CoreSyncModel _syncModel;

  public CoreSyncModel getSyncModel() {
    return _syncModel;
  }

  private CoreArray _utilityNetworks;

  public CoreArray getUtilityNetworks() {
    return _utilityNetworks;
  }

  private boolean _syncEnabled;

  public boolean isSyncEnabled() {
    return _syncEnabled;
  }

  /**
   * beginTransaction, commitTransaction and rollbackTransaction do nothing in this stub and never
   * change _inTransaction, so getInTransaction always gives false and no edit is grouped or rolled
   * back.
   */
  public void beginTransaction() {
  }

  public void commitTransaction() {
  }

  public CoreTask createDomainAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabase.createDomainAsync");
  }

  public CoreTask createTableAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabase.createTableAsync");
  }

  public CoreTask deleteDomainAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabase.deleteDomainAsync");
  }

  public CoreTask deleteTableAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeodatabase.deleteTableAsync");
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTable(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getGeodatabaseAnnotationTable");
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTableByServiceLayerId(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getGeodatabaseAnnotationTableByServiceLayerId");
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTable(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getGeodatabaseDimensionTable");
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTableByServiceLayerId(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getGeodatabaseDimensionTableByServiceLayerId");
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTable(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getGeodatabaseFeatureTable");
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTableByServiceLayerId(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getGeodatabaseFeatureTableByServiceLayerId");
  }

  public CoreUtilityNetwork getUtilityNetwork(Object a0) {
    throw CoreObject.notImplemented("CoreGeodatabase.getUtilityNetwork");
  }

  /**
   * This throws instead of answering, so any caller that checks for local edits fails in this
   * stub.
   */
  public boolean hasLocalEdits() {
    throw CoreObject.notImplemented("CoreGeodatabase.hasLocalEdits");
  }

  public void rollbackTransaction() {
  }

  private Object _transactionStatusChangedCallback;

  /**
   * The listener is only stored; no transaction state changes in this stub, so it is never called.
   */
  public void setTransactionStatusChangedCallback(Object listener) {
    _transactionStatusChangedCallback = listener;
  }

}
