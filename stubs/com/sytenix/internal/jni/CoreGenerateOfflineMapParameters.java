// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Carries offline-map generation settings as plain stored properties, where each setter only
 * assigns its field and each getter returns it.
 */
public class CoreGenerateOfflineMapParameters extends CoreObject {
  /**
   * Leaves every property at its Java default of null, false or 0.0.
   */
  public CoreGenerateOfflineMapParameters() {
  }

  /**
   * All three arguments are ignored, unlike the real constructor, which takes initial values from
   * them, so the object ends up the same as one from the no-argument constructor.
   */
  public CoreGenerateOfflineMapParameters(Object a0, Object a1, Object a2) {
  }

  private CoreGeometry _areaOfInterest;

  public CoreGeometry getAreaOfInterest() {
    return _areaOfInterest;
  }

  public void setAreaOfInterest(CoreGeometry value) {
    _areaOfInterest = value;
  }

  private CoreAttachmentSyncDirection _attachmentSyncDirection;

  public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
    return _attachmentSyncDirection;
  }

  public void setAttachmentSyncDirection(CoreAttachmentSyncDirection value) {
    _attachmentSyncDirection = value;
  }

  private boolean _continueOnErrors;

  public boolean getContinueOnErrors() {
    return _continueOnErrors;
  }

  public void setContinueOnErrors(boolean value) {
    _continueOnErrors = value;
  }

  private CoreDestinationTableRowFilter _destinationTableRowFilter;

  public CoreDestinationTableRowFilter getDestinationTableRowFilter() {
    return _destinationTableRowFilter;
  }

  public void setDestinationTableRowFilter(CoreDestinationTableRowFilter value) {
    _destinationTableRowFilter = value;
  }

  private CoreEsriVectorTilesDownloadOption _esriVectorTilesDownloadOption;

  public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
    return _esriVectorTilesDownloadOption;
  }

  public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption value) {
    _esriVectorTilesDownloadOption = value;
  }

  private boolean _includeBasemap;

  public boolean getIncludeBasemap() {
    return _includeBasemap;
  }

  public void setIncludeBasemap(boolean value) {
    _includeBasemap = value;
  }

  private CoreOfflineMapItemInfo _itemInfo;

  public CoreOfflineMapItemInfo getItemInfo() {
    return _itemInfo;
  }

  public void setItemInfo(CoreOfflineMapItemInfo value) {
    _itemInfo = value;
  }

  private double _maxScale;

  public double getMaxScale() {
    return _maxScale;
  }

  public void setMaxScale(double value) {
    _maxScale = value;
  }

  private double _minScale;

  public double getMinScale() {
    return _minScale;
  }

  public void setMinScale(double value) {
    _minScale = value;
  }

  private CoreOnlineOnlyServicesOption _onlineOnlyServicesOption;

  public CoreOnlineOnlyServicesOption getOnlineOnlyServicesOption() {
    return _onlineOnlyServicesOption;
  }

  public void setOnlineOnlyServicesOption(CoreOnlineOnlyServicesOption value) {
    _onlineOnlyServicesOption = value;
  }

  private String _referenceBasemapDirectory;

  public String getReferenceBasemapDirectory() {
    return _referenceBasemapDirectory;
  }

  public void setReferenceBasemapDirectory(String value) {
    _referenceBasemapDirectory = value;
  }

  private String _referenceBasemapFilename;

  public String getReferenceBasemapFilename() {
    return _referenceBasemapFilename;
  }

  public void setReferenceBasemapFilename(String value) {
    _referenceBasemapFilename = value;
  }

  private CoreReturnLayerAttachmentOption _returnLayerAttachmentOption;

  public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
    return _returnLayerAttachmentOption;
  }

  public void setReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption value) {
    _returnLayerAttachmentOption = value;
  }

  private boolean _returnSchemaOnlyForEditableLayers;

  public boolean getReturnSchemaOnlyForEditableLayers() {
    return _returnSchemaOnlyForEditableLayers;
  }

  public void setReturnSchemaOnlyForEditableLayers(boolean value) {
    _returnSchemaOnlyForEditableLayers = value;
  }

  private CoreGenerateOfflineMapUpdateMode _updateMode;

  public CoreGenerateOfflineMapUpdateMode getUpdateMode() {
    return _updateMode;
  }

  public void setUpdateMode(CoreGenerateOfflineMapUpdateMode value) {
    _updateMode = value;
  }

  private boolean _definitionExpressionFilterEnabled;

  public boolean isDefinitionExpressionFilterEnabled() {
    return _definitionExpressionFilterEnabled;
  }

  public void setDefinitionExpressionFilterEnabled(boolean value) {
    _definitionExpressionFilterEnabled = value;
  }

}
