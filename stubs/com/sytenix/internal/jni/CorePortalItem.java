// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePortalItem extends CoreItem implements CoreLoadable, CoreJSONSerializable {
  /**
   * Both constructors ignore their arguments, so url, portal, serviceURL, typeName and the other
   * fields without a setter stay null or zero in this stub.
   */
  public CorePortalItem(Object a0) {
  }

  public CorePortalItem(Object a0, Object a1) {
  }

  protected CorePortalItem() {
  }

  /**
   * Load state lives in a separate CoreLoadableObject created with each item. Every CoreLoadable
   * method below forwards to it, so load, retryLoad and cancelLoad act on that object and never
   * read or change this item's own fields.
   */
  private final CoreLoadableObject loadable = new CoreLoadableObject();

  public CoreLoadStatus getLoadStatus() {
    return loadable.getLoadStatus();
  }

  public CoreError getLoadError() {
    return loadable.getLoadError();
  }

  public CoreLoadStatusChangedCallbackListener getLoadStatusChangedCallback() {
    return loadable.getLoadStatusChangedCallback();
  }

  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    loadable.setLoadStatusChangedCallback(listener);
  }

  public CoreDoneLoadingCallbackListener getDoneLoadingCallback() {
    return loadable.getDoneLoadingCallback();
  }

  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    loadable.setDoneLoadingCallback(listener);
  }

  public void load() {
    loadable.load();
  }

  public void retryLoad() {
    loadable.retryLoad();
  }

  public void cancelLoad() {
    loadable.cancelLoad();
  }

  private CorePortalAccess _access;

  public CorePortalAccess getAccess() {
    return _access;
  }

  public void setAccess(CorePortalAccess value) {
    _access = value;
  }

  private float _averageRating;

  public float getAverageRating() {
    return _averageRating;
  }

  public void setAverageRating(float value) {
    _averageRating = value;
  }

  private int _commentCount;

  public int getCommentCount() {
    return _commentCount;
  }

  public void setCommentCount(int value) {
    _commentCount = value;
  }

  private boolean _commentsEnabled;

  public boolean getCommentsEnabled() {
    return _commentsEnabled;
  }

  private String _culture;

  public String getCulture() {
    return _culture;
  }

  private String _folderId;

  public String getFolderId() {
    return _folderId;
  }

  public void setFolderId(String value) {
    _folderId = value;
  }

  private String _owner;

  public String getOwner() {
    return _owner;
  }

  public void setOwner(String value) {
    _owner = value;
  }

  private CorePortal _portal;

  public CorePortal getPortal() {
    return _portal;
  }

  private int _ratingCount;

  public int getRatingCount() {
    return _ratingCount;
  }

  public void setRatingCount(int value) {
    _ratingCount = value;
  }

  private String _serviceURL;

  public String getServiceURL() {
    return _serviceURL;
  }

  private long _size;

  public long getSize() {
    return _size;
  }

  private CorePortalItemType _type;

  public CorePortalItemType getType() {
    return _type;
  }

  public void setType(CorePortalItemType value) {
    _type = value;
  }

  private String _typeName;

  public String getTypeName() {
    return _typeName;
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

  private int _viewCount;

  public int getViewCount() {
    return _viewCount;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CorePortalItem.toJSON");
  }

}
