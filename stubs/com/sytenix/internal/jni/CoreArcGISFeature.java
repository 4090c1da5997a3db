// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Load status, load errors, callbacks and load calls are handed to a private CoreLoadableObject,
 * so they behave as that object does. The capability and subtype getters return fields that
 * nothing assigns, so they give false, false and null. Every attachment and relate call fails as
 * not implemented, as a failed task or a thrown error, and never reaches the native core.
 */
public class CoreArcGISFeature extends CoreFeature implements CoreLoadable {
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

  private boolean _canEditAttachments;

  public boolean getCanEditAttachments() {
    return _canEditAttachments;
  }

  private boolean _canUpdateGeometry;

  public boolean getCanUpdateGeometry() {
    return _canUpdateGeometry;
  }

  private CoreFeatureSubtype _featureSubtype;

  public CoreFeatureSubtype getFeatureSubtype() {
    return _featureSubtype;
  }

  public CoreTask addAttachment(Object a0, Object a1, Object a2) {
    return CoreTask.notImplementedTask("CoreArcGISFeature.addAttachment");
  }

  public CoreTask deleteAttachment(Object a0) {
    return CoreTask.notImplementedTask("CoreArcGISFeature.deleteAttachment");
  }

  public CoreTask deleteAttachments(Object a0) {
    return CoreTask.notImplementedTask("CoreArcGISFeature.deleteAttachments");
  }

  public CoreTask fetchAttachments() {
    return CoreTask.notImplementedTask("CoreArcGISFeature.fetchAttachments");
  }

  public Object relateFeature(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISFeature.relateFeature");
  }

  public Object relateFeatureWithRelationshipInfo(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreArcGISFeature.relateFeatureWithRelationshipInfo");
  }

  public Object unrelateFeature(Object a0) {
    throw CoreObject.notImplemented("CoreArcGISFeature.unrelateFeature");
  }

  public CoreTask updateAttachment(Object a0, Object a1, Object a2, Object a3) {
    return CoreTask.notImplementedTask("CoreArcGISFeature.updateAttachment");
  }

}
