// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopupDefinition extends CoreObject {
  /**
   * All flags start false and all strings and references start null. Only the setters below change
   * them.
   */
  public CorePopupDefinition() {
  }

  public static CorePopupDefinition fromGeoElement(Object a0) {
    throw CoreObject.notImplemented("CorePopupDefinition.fromGeoElement");
  }

  public static CorePopupDefinition fromPopupSource(Object a0) {
    throw CoreObject.notImplemented("CorePopupDefinition.fromPopupSource");
  }

  private boolean _allowDelete;

  public boolean getAllowDelete() {
    return _allowDelete;
  }

  public void setAllowDelete(boolean value) {
    _allowDelete = value;
  }

  private boolean _allowEdit;

  public boolean getAllowEdit() {
    return _allowEdit;
  }

  public void setAllowEdit(boolean value) {
    _allowEdit = value;
  }

  private boolean _allowEditGeometry;

  public boolean getAllowEditGeometry() {
    return _allowEditGeometry;
  }

  public void setAllowEditGeometry(boolean value) {
    _allowEditGeometry = value;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  /**
   * The elements, expressions, fields and media vectors have no setter and are never assigned, so
   * they stay null in this stub whatever the definition describes.
   */
  private CoreVector _elements;

  public CoreVector getElements() {
    return _elements;
  }

  private CoreVector _expressions;

  public CoreVector getExpressions() {
    return _expressions;
  }

  private CoreVector _fields;

  public CoreVector getFields() {
    return _fields;
  }

  private CoreVector _media;

  public CoreVector getMedia() {
    return _media;
  }

  private CorePopupRelatedFeaturesDefinition _relatedFeaturesDefinition;

  public CorePopupRelatedFeaturesDefinition getRelatedFeaturesDefinition() {
    return _relatedFeaturesDefinition;
  }

  public void setRelatedFeaturesDefinition(CorePopupRelatedFeaturesDefinition value) {
    _relatedFeaturesDefinition = value;
  }

  private boolean _showAttachments;

  public boolean getShowAttachments() {
    return _showAttachments;
  }

  public void setShowAttachments(boolean value) {
    _showAttachments = value;
  }

  private boolean _showEditSummary;

  public boolean getShowEditSummary() {
    return _showEditSummary;
  }

  public void setShowEditSummary(boolean value) {
    _showEditSummary = value;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public void setTitle(String value) {
    _title = value;
  }

}
