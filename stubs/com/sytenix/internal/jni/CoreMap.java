// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a 2D map. A map made here (empty, with a spatial reference or a basemap of layers) is loaded at once; a map
// from a portal item, a URI or a basemap style has to be fetched by the engine and fails to load.
package com.sytenix.internal.jni;

public class CoreMap extends CoreGeoModel implements CoreJSONSerializable {
  private final String uri;
  private final boolean remote;
  private CoreColor backgroundColor;
  private CoreEnvelope maxExtent;
  private double maxScale;
  private double minScale;
  private double referenceScale;
  private final CoreVector utilityNetworks = new CoreVector(CoreElementType.UTILITYNETWORK);

  private CoreMap(String uri, boolean remote) {
    this.uri = uri;
    this.remote = remote;
  }

  public CoreMap(CoreSpatialReference spatialReference) {
    this("", false);
    setSpatialReference(spatialReference);
  }

  public CoreMap(CoreBasemap basemap) {
    this("", false);
    setBasemap(basemap);
  }

  public CoreMap(CoreBasemapStyle style) {
    this("", true);
    setBasemap(new CoreBasemap(style));
  }

  public CoreMap(CoreItem item) {
    this("", true);
    setItem(item);
  }

  public CoreMap(String uri) {
    this(uri, true);
  }

  @Override
  protected CoreError loadContent() {
    return remote ? CoreError.notImplementedError("Loading a map from a portal item, URI or basemap style") : null;
  }

  public static CoreMap fromJSON(String json) {
    throw CoreObject.notImplemented("CoreMap.fromJSON");
  }

  @Override
  public String toJSON() {
    throw CoreObject.notImplemented("CoreMap.toJSON");
  }

  public CoreMap clone() {
    CoreMap copy = new CoreMap(uri, remote);
    copy.setSpatialReference(getSpatialReference());
    copy.setBasemap(getBasemap() == null ? null : getBasemap().clone());
    for (Object layer : getOperationalLayers().values()) {
      copy.getOperationalLayers().add(CoreElement.fromLayer(((CoreLayer) layer).clone()));
    }
    copy.setInitialViewpoint(getInitialViewpoint());
    copy.setItem(getItem());
    copy.backgroundColor = backgroundColor;
    copy.maxExtent = maxExtent;
    copy.maxScale = maxScale;
    copy.minScale = minScale;
    copy.referenceScale = referenceScale;
    return copy;
  }

  public boolean canSaveWithoutForce() {
    return true;
  }

  public String getUri() {
    return uri;
  }

  public CoreColor getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(CoreColor value) {
    backgroundColor = value;
  }

  public CoreEnvelope getMaxExtent() {
    return maxExtent;
  }

  public void setMaxExtent(CoreEnvelope value) {
    maxExtent = value;
  }

  public double getMaxScale() {
    return maxScale;
  }

  public void setMaxScale(double value) {
    maxScale = value;
  }

  public double getMinScale() {
    return minScale;
  }

  public void setMinScale(double value) {
    minScale = value;
  }

  public double getReferenceScale() {
    return referenceScale;
  }

  public void setReferenceScale(double value) {
    referenceScale = value;
  }

  public CoreMapSourceType getSourceType() {
    return remote ? CoreMapSourceType.PORTALITEM : CoreMapSourceType.NOTSET;
  }

  public CoreVector getUtilityNetworks() {
    return utilityNetworks;
  }

  /**
   * Offline settings and the indoor positioning definition are always null in this stub, whatever
   * map was built.
   */
  public CoreOfflineSettings getOfflineSettings() {
    return null;
  }

  public CoreIndoorPositioningDefinition getIndoorPositioningDefinition() {
    return null;
  }

  public CoreTask getNamedTraceConfigurationsFromUtilityNetworkAsync(CoreUtilityNetwork utilityNetwork) {
    return CoreTask.notImplementedTask("CoreMap.getNamedTraceConfigurationsFromUtilityNetworkAsync");
  }

  /**
   * Each call returns a new empty dictionary, so nothing put into it is kept; this stub holds no
   * unknown or unsupported JSON of the map.
   */
  public CoreDictionary getUnknownJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreDictionary getUnsupportedJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }
}
