// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the content of a map or scene: basemap, operational layers, tables, bookmarks and the initial viewpoint.
package com.sytenix.internal.jni;

public class CoreGeoModel extends CoreLoadableObject {
  private final CoreVector operationalLayers = new CoreVector(CoreElementType.LAYER);
  private final CoreVector tables = new CoreVector(CoreElementType.FEATURETABLE);
  private final CoreVector bookmarks = new CoreVector(CoreElementType.BOOKMARK);
  private CoreBasemap basemap;
  private CoreBasemapChangedCallbackListener basemapChangedCallback;
  private CoreViewpoint initialViewpoint;
  private CoreItem item;
  private CoreLoadSettings loadSettings = new CoreLoadSettings();
  private CoreGeoModelFloorDefinition floorDefinition;
  private CoreSpatialReference spatialReference;

  protected CoreGeoModel() {
  }

  public CoreGeoModelType getObjectType() {
    return this instanceof CoreMap ? CoreGeoModelType.MAP : CoreGeoModelType.SCENE;
  }

  public CoreVector getOperationalLayers() {
    return operationalLayers;
  }

  public CoreVector getTables() {
    return tables;
  }

  public CoreVector getBookmarks() {
    return bookmarks;
  }

  /**
   * A new empty array is returned on each call, so this stub never reports a transportation
   * network, while the engine lists those in the content.
   */
  public CoreArray getTransportationNetworks() {
    return new CoreArray(CoreElementType.TRANSPORTATIONNETWORKDATASET, new java.util.ArrayList<>());
  }

  public CoreBasemap getBasemap() {
    return basemap;
  }

  public void setBasemap(CoreBasemap value) {
    basemap = value;
    if (basemapChangedCallback != null) {
      basemapChangedCallback.call();
    }
  }

  public void setBasemapChangedCallback(CoreBasemapChangedCallbackListener listener) {
    basemapChangedCallback = listener;
  }

  public CoreViewpoint getInitialViewpoint() {
    return initialViewpoint;
  }

  public void setInitialViewpoint(CoreViewpoint value) {
    initialViewpoint = value;
  }

  public CoreItem getItem() {
    return item;
  }

  public void setItem(CoreItem value) {
    item = value;
  }

  public CoreLoadSettings getLoadSettings() {
    return loadSettings;
  }

  public void setLoadSettings(CoreLoadSettings value) {
    loadSettings = value;
  }

  public CoreGeoModelFloorDefinition getFloorDefinition() {
    return floorDefinition;
  }

  public void setFloorDefinition(CoreGeoModelFloorDefinition value) {
    floorDefinition = value;
  }

  public CoreFloorManager getFloorManager() {
    return null;
  }

  public CoreGeotriggersInfo getGeotriggersInfo() {
    throw CoreObject.notImplemented("CoreGeoModel.getGeotriggersInfo");
  }

  /** The spatial reference of the content: the one given, else that of the first base layer that has one. */
  public CoreSpatialReference getSpatialReference() {
    if (spatialReference != null || basemap == null) {
      return spatialReference;
    }
    for (Object layer : basemap.getBaseLayers().values()) {
      CoreSpatialReference sr = ((CoreLayer) layer).getSpatialReference();
      if (sr != null) {
        return sr;
      }
    }
    return null;
  }

  void setSpatialReference(CoreSpatialReference value) {
    spatialReference = value;
  }

  public String getVersion() {
    return "";
  }
}
