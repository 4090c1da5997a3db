// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOfflineSettings extends CoreObject {
  private CoreAttachmentSyncDirection _attachmentSyncDirection;

  public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
    return _attachmentSyncDirection;
  }

  private CoreArray _onlineLayers;

  public CoreArray getOnlineLayers() {
    return _onlineLayers;
  }

  private CoreArray _onlineTables;

  public CoreArray getOnlineTables() {
    return _onlineTables;
  }

  private String _referenceBasemapFilename;

  public String getReferenceBasemapFilename() {
    return _referenceBasemapFilename;
  }

  private CoreReturnLayerAttachmentOption _returnLayerAttachmentOption;

  public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
    return _returnLayerAttachmentOption;
  }

  private boolean _returnSchemaOnlyForEditableLayers;

  public boolean getReturnSchemaOnlyForEditableLayers() {
    return _returnSchemaOnlyForEditableLayers;
  }

}
