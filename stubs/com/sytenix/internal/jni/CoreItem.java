// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * objectType, spatialReferenceName, tags, thumbnail and typeKeywords have no setter and nothing
 * here assigns them, so their getters always return null in this stub.
 */
public class CoreItem extends CoreObject {
  private String _accessInformation;

  public String getAccessInformation() {
    return _accessInformation;
  }

  public void setAccessInformation(String value) {
    _accessInformation = value;
  }

  private CoreDateTime _created;

  public CoreDateTime getCreated() {
    return _created;
  }

  public void setCreated(CoreDateTime value) {
    _created = value;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  public void setExtent(CoreEnvelope value) {
    _extent = value;
  }

  private String _itemId;

  public String getItemId() {
    return _itemId;
  }

  public void setItemId(String value) {
    _itemId = value;
  }

  private CoreDateTime _modified;

  public CoreDateTime getModified() {
    return _modified;
  }

  public void setModified(CoreDateTime value) {
    _modified = value;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreItemType _objectType;

  public CoreItemType getObjectType() {
    return _objectType;
  }

  private String _snippet;

  public String getSnippet() {
    return _snippet;
  }

  public void setSnippet(String value) {
    _snippet = value;
  }

  private String _spatialReferenceName;

  public String getSpatialReferenceName() {
    return _spatialReferenceName;
  }

  private CoreVector _tags;

  public CoreVector getTags() {
    return _tags;
  }

  private String _termsOfUse;

  public String getTermsOfUse() {
    return _termsOfUse;
  }

  public void setTermsOfUse(String value) {
    _termsOfUse = value;
  }

  private CoreLoadableImage _thumbnail;

  public CoreLoadableImage getThumbnail() {
    return _thumbnail;
  }

  private Object _thumbnailWithImage;

  public Object getThumbnailWithImage() {
    return _thumbnailWithImage;
  }

  public void setThumbnailWithImage(Object value) {
    _thumbnailWithImage = value;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public void setTitle(String value) {
    _title = value;
  }

  private CoreVector _typeKeywords;

  public CoreVector getTypeKeywords() {
    return _typeKeywords;
  }

  /**
   * Fetches nothing and returns the task made by CoreTask.notImplementedTask.
   */
  public CoreTask fetchData() {
    return CoreTask.notImplementedTask("CoreItem.fetchData");
  }

}
