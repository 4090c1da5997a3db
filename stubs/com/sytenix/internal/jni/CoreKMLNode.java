// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Holds each KML node property as a plain Java field with no native object behind it. Getters
 * return the last value set or the Java default (null, 0 or false). Properties without a setter,
 * such as extent, parentNode, refreshStatus and uxIcon, keep those defaults. saveAsAsync returns a
 * not-implemented task and writes nothing. The icon-update and refresh-status listeners are only
 * stored in private fields that nothing in the class reads, so neither is ever called.
 */
public class CoreKMLNode extends CoreObject {
  private String _address;

  public String getAddress() {
    return _address;
  }

  public void setAddress(String value) {
    _address = value;
  }

  private CoreColor _balloonBackgroundColor;

  public CoreColor getBalloonBackgroundColor() {
    return _balloonBackgroundColor;
  }

  private String _balloonContent;

  public String getBalloonContent() {
    return _balloonContent;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  public void setDescription(String value) {
    _description = value;
  }

  private CoreKMLNonSchemaData _extendedNonSchemaData;

  public CoreKMLNonSchemaData getExtendedNonSchemaData() {
    return _extendedNonSchemaData;
  }

  private CoreArray _extendedSchemaData;

  public CoreArray getExtendedSchemaData() {
    return _extendedSchemaData;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private CoreKmlStyle _highlightStyle;

  public CoreKmlStyle getHighlightStyle() {
    return _highlightStyle;
  }

  public void setHighlightStyle(CoreKmlStyle value) {
    _highlightStyle = value;
  }

  private String _id;

  public String getId() {
    return _id;
  }

  public void setId(String value) {
    _id = value;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreKMLNodeType _objectType;

  public CoreKMLNodeType getObjectType() {
    return _objectType;
  }

  private CoreKMLNode _parentNode;

  public CoreKMLNode getParentNode() {
    return _parentNode;
  }

  private CoreError _refreshError;

  public CoreError getRefreshError() {
    return _refreshError;
  }

  private CoreKMLRefreshStatus _refreshStatus;

  public CoreKMLRefreshStatus getRefreshStatus() {
    return _refreshStatus;
  }

  private String _snippet;

  public String getSnippet() {
    return _snippet;
  }

  public void setSnippet(String value) {
    _snippet = value;
  }

  private int _snippetMaxLines;

  public int getSnippetMaxLines() {
    return _snippetMaxLines;
  }

  public void setSnippetMaxLines(int value) {
    _snippetMaxLines = value;
  }

  private CoreKmlStyle _style;

  public CoreKmlStyle getStyle() {
    return _style;
  }

  public void setStyle(CoreKmlStyle value) {
    _style = value;
  }

  private CoreTimeExtent _timeExtent;

  public CoreTimeExtent getTimeExtent() {
    return _timeExtent;
  }

  public void setTimeExtent(CoreTimeExtent value) {
    _timeExtent = value;
  }

  private CoreImage _uxIcon;

  public CoreImage getUxIcon() {
    return _uxIcon;
  }

  private CoreColor _uxIconColor;

  public CoreColor getUxIconColor() {
    return _uxIconColor;
  }

  private int _uxIconId;

  public int getUxIconId() {
    return _uxIconId;
  }

  private CoreKMLViewpoint _viewpoint;

  public CoreKMLViewpoint getViewpoint() {
    return _viewpoint;
  }

  public void setViewpoint(CoreKMLViewpoint value) {
    _viewpoint = value;
  }

  private boolean _highlighted;

  public boolean isHighlighted() {
    return _highlighted;
  }

  public void setHighlighted(boolean value) {
    _highlighted = value;
  }

  private boolean _visible;

  public boolean isVisible() {
    return _visible;
  }

  public void setVisible(boolean value) {
    _visible = value;
  }

  public CoreTask saveAsAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreKMLNode.saveAsAsync");
  }

  private Object _iconUpdateCallback;

  public void setIconUpdateCallback(Object listener) {
    _iconUpdateCallback = listener;
  }

  private Object _refreshStatusChangedEventCallback;

  public void setRefreshStatusChangedEventCallback(Object listener) {
    _refreshStatusChangedEventCallback = listener;
  }

}
