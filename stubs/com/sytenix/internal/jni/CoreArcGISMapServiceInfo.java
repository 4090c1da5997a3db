// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Every getter returns a field that nothing assigns, so it gives null, false or zero. Scales,
 * image limits and record limits are all 0 and the extents are null. fromJSON and toJSON both
 * throw, so a service description can neither be parsed from JSON nor written to it here.
 */
public class CoreArcGISMapServiceInfo extends CoreObject implements CoreJSONSerializable {
  public static CoreArcGISMapServiceInfo fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISMapServiceInfo.fromJSON");
  }

  private String _attribution;

  public String getAttribution() {
    return _attribution;
  }

  private CoreMapServiceCapabilities _capabilities;

  public CoreMapServiceCapabilities getCapabilities() {
    return _capabilities;
  }

  private String _currentVersion;

  public String getCurrentVersion() {
    return _currentVersion;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreServiceDocumentInfo _documentInfo;

  public CoreServiceDocumentInfo getDocumentInfo() {
    return _documentInfo;
  }

  private boolean _exportTileCacheCompactV2Allowed;

  public boolean getExportTileCacheCompactV2Allowed() {
    return _exportTileCacheCompactV2Allowed;
  }

  private boolean _exportTilesAllowed;

  public boolean getExportTilesAllowed() {
    return _exportTilesAllowed;
  }

  private CoreEnvelope _fullExtent;

  public CoreEnvelope getFullExtent() {
    return _fullExtent;
  }

  private CoreEnvelope _initialExtent;

  public CoreEnvelope getInitialExtent() {
    return _initialExtent;
  }

  private CoreArray _layerInfos;

  public CoreArray getLayerInfos() {
    return _layerInfos;
  }

  private String _mapName;

  public String getMapName() {
    return _mapName;
  }

  private int _maxExportTilesCount;

  public int getMaxExportTilesCount() {
    return _maxExportTilesCount;
  }

  private int _maxImageHeight;

  public int getMaxImageHeight() {
    return _maxImageHeight;
  }

  private int _maxImageWidth;

  public int getMaxImageWidth() {
    return _maxImageWidth;
  }

  private int _maxRecordCount;

  public int getMaxRecordCount() {
    return _maxRecordCount;
  }

  private double _maxScale;

  public double getMaxScale() {
    return _maxScale;
  }

  private double _minScale;

  public double getMinScale() {
    return _minScale;
  }

  private String _serviceDescription;

  public String getServiceDescription() {
    return _serviceDescription;
  }

  private CoreServiceType _serviceSourceType;

  public CoreServiceType getServiceSourceType() {
    return _serviceSourceType;
  }

  private boolean _singleFusedMapCache;

  public boolean getSingleFusedMapCache() {
    return _singleFusedMapCache;
  }

  private CoreSpatialReference _spatialReference;

  public CoreSpatialReference getSpatialReference() {
    return _spatialReference;
  }

  private CoreArray _supportedImageFormatTypes;

  public CoreArray getSupportedImageFormatTypes() {
    return _supportedImageFormatTypes;
  }

  private boolean _supportsDynamicLayers;

  public boolean getSupportsDynamicLayers() {
    return _supportsDynamicLayers;
  }

  private CoreArray _tableInfos;

  public CoreArray getTableInfos() {
    return _tableInfos;
  }

  private CoreTileInfo _tileInfo;

  public CoreTileInfo getTileInfo() {
    return _tileInfo;
  }

  private CoreArray _tileServers;

  public CoreArray getTileServers() {
    return _tileServers;
  }

  private CoreServiceTimeInfo _timeInfo;

  public CoreServiceTimeInfo getTimeInfo() {
    return _timeInfo;
  }

  private CoreMeasurementUnit _unit;

  public CoreMeasurementUnit getUnit() {
    return _unit;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreArcGISMapServiceInfo.toJSON");
  }

}
