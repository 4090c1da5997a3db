// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Buffer factor, definition expression, request mode and geodatabase version are settable fields;
 * item, service geodatabase and URI have no setter and stay null because the constructors ignore
 * their arguments. Other calls return CoreTask.notImplementedTask or throw
 * CoreObject.notImplemented, except setApiKey, which discards its value.
 */
public class CoreServiceFeatureTable extends CoreArcGISFeatureTable implements CoreAPIKeyResource {
  public CoreServiceFeatureTable(Object a0) {
  }

  public CoreServiceFeatureTable(Object a0, Object a1) {
  }

  protected CoreServiceFeatureTable() {
  }

  private double _bufferFactor;

  public double getBufferFactor() {
    return _bufferFactor;
  }

  public void setBufferFactor(double value) {
    _bufferFactor = value;
  }

  private String _definitionExpression;

  public String getDefinitionExpression() {
    return _definitionExpression;
  }

  public void setDefinitionExpression(String value) {
    _definitionExpression = value;
  }

  private CoreFeatureRequestMode _featureRequestMode;

  public CoreFeatureRequestMode getFeatureRequestMode() {
    return _featureRequestMode;
  }

  public void setFeatureRequestMode(CoreFeatureRequestMode value) {
    _featureRequestMode = value;
  }

  private String _geodatabaseVersion;

  public String getGeodatabaseVersion() {
    return _geodatabaseVersion;
  }

  public void setGeodatabaseVersion(String value) {
    _geodatabaseVersion = value;
  }

  private Object _item;

  public Object getItem() {
    return _item;
  }

  private CoreServiceGeodatabase _serviceGeodatabase;

  public CoreServiceGeodatabase getServiceGeodatabase() {
    return _serviceGeodatabase;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public CoreTask applyEdits() {
    return CoreTask.notImplementedTask("CoreServiceFeatureTable.applyEdits");
  }

  public Object clearCache(Object a0) {
    throw CoreObject.notImplemented("CoreServiceFeatureTable.clearCache");
  }

  public CoreTask loadOrRefreshFeatures(Object a0) {
    return CoreTask.notImplementedTask("CoreServiceFeatureTable.loadOrRefreshFeatures");
  }

  public CoreTask populateFromService(Object a0, Object a1, Object a2) {
    return CoreTask.notImplementedTask("CoreServiceFeatureTable.populateFromService");
  }

  public CoreTask queryFeaturesWithFieldOptions(CoreQueryParameters a0, CoreQueryFeatureFields a1) {
    return CoreTask.notImplementedTask("CoreServiceFeatureTable.queryFeaturesWithFieldOptions");
  }

  public CoreTask queryRelatedFeaturesWithFieldOptions(CoreArcGISFeature a0, CoreRelatedQueryParameters a1, CoreQueryFeatureFields a2) {
    return CoreTask.notImplementedTask("CoreServiceFeatureTable.queryRelatedFeaturesWithFieldOptions");
  }

  public CoreTask undoLocalEdits() {
    return CoreTask.notImplementedTask("CoreServiceFeatureTable.undoLocalEdits");
  }

  public String getApiKey() {
    throw CoreObject.notImplemented("CoreServiceFeatureTable.getApiKey");
  }

  public void setApiKey(String a0) {
  }

}
