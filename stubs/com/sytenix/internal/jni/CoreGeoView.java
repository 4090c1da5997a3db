// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the state of a map or scene view: its size, graphics overlays, viewpoint, and the callbacks that report
// changes. Rendering is the engine's work: draw, pulse, pause and resume draw nothing (the view stays blank).
package com.sytenix.internal.jni;

public class CoreGeoView extends CoreObject {
  private final CoreVector graphicsOverlays = new CoreVector(CoreElementType.GRAPHICSOVERLAY);
  protected final float density;
  private int width;
  private int height;
  private boolean attributionTextVisible = true;
  private boolean interacting;
  private CoreTimeExtent timeExtent;
  private CoreViewLabelProperties labeling;
  private CoreSelectionProperties selectionProperties;
  /**
   * The status starts as in progress and changes only when hasValidSize sets it to completed;
   * nothing in this stub sets it back, because no frame is ever drawn.
   */
  private CoreDrawStatus drawStatus = CoreDrawStatus.INPROGRESS;
  private CoreViewpointChangedCallbackListener viewpointChangedCallback;
  private CoreNavigationChangedCallbackListener navigationChangedCallback;
  private CoreSpatialReferenceChangedCallbackListener spatialReferenceChangedCallback;
  private CoreTimeExtentChangedCallbackListener timeExtentChangedCallback;
  private CoreLayerViewStateChangedCallbackListener layerViewStateChangedCallback;
  private CoreAttributionChangedCallbackListener attributionChangedCallback;
  private CoreDrawStatusChangedCallbackListener drawStatusChangedCallback;
  private CoreDrawRequestedCallbackListener drawRequestedCallback;

  protected CoreGeoView(int width, int height, float density) {
    this.width = width;
    this.height = height;
    this.density = density;
  }

  protected CoreGeoView() {
    this(0, 0, 1f);
  }

  public CoreVector getGraphicsOverlays() {
    return graphicsOverlays;
  }

  public synchronized int getWidth() {
    return width;
  }

  public synchronized int getHeight() {
    return height;
  }

  public synchronized void resize(int width, int height) {
    this.width = width;
    this.height = height;
    onResized();
  }

  /** What a subclass does when the view gets a new size. */
  protected void onResized() {
  }

  /** The view has a size: the (blank) frame is complete. */
  public void hasValidSize() {
    setDrawStatus(CoreDrawStatus.COMPLETED);
  }

  public CoreDrawStatus getDrawStatus() {
    return drawStatus;
  }

  private void setDrawStatus(CoreDrawStatus status) {
    if (drawStatus != status) {
      drawStatus = status;
      if (drawStatusChangedCallback != null) {
        drawStatusChangedCallback.call();
      }
    }
  }

  public void draw(CoreDevice device) {
  }

  public void pulse() {
  }

  public void pause(CoreDevice device, CoreGraphicsHardwareResources resources) {
  }

  public void resume(CoreDevice device) {
  }

  public String getAttributionText() {
    return "";
  }

  public boolean isAttributionTextVisible() {
    return attributionTextVisible;
  }

  public void setAttributionTextVisible(boolean value) {
    attributionTextVisible = value;
  }

  /**
   * This always returns null, so the stub view never reports a spatial reference;
   * fireSpatialReferenceChanged runs only when a subclass calls it.
   */
  public CoreSpatialReference getSpatialReference() {
    return null;
  }

  public CoreTimeExtent getTimeExtent() {
    return timeExtent;
  }

  public void setTimeExtent(CoreTimeExtent value) {
    timeExtent = value;
    if (timeExtentChangedCallback != null) {
      timeExtentChangedCallback.call();
    }
  }

  public CoreViewLabelProperties getLabeling() {
    return labeling;
  }

  public void setLabeling(CoreViewLabelProperties value) {
    labeling = value;
  }

  public CoreSelectionProperties getSelectionProperties() {
    return selectionProperties;
  }

  public void setSelectionProperties(CoreSelectionProperties value) {
    selectionProperties = value;
  }

  public boolean isNavigating() {
    return false;
  }

  public boolean isWrapAroundEnabled() {
    return false;
  }

  public void setIsInteracting(boolean value) {
    interacting = value;
  }

  public CoreLayerViewState getLayerViewState(CoreLayer layer) {
    return null;
  }

  public CoreTask exportImageAsync() {
    return CoreTask.notImplementedTask("Exporting the rendered view");
  }

  public void geometryEditorInteractionCancel() {
  }

  public void geometryEditorInteractionDragEnd(double[] screenCoordinate) {
  }

  public void geometryEditorInteractionDragMove(double[] screenCoordinate) {
  }

  /**
   * This always returns false and ignores its arguments, so the geometry editor never gets a tap
   * or a drag start from this stub; the other editor interactions do nothing.
   */
  public boolean geometryEditorInteractionDragStart(double[] screenCoordinate, CoreInteractionDeviceType deviceType) {
    return false;
  }

  public boolean geometryEditorInteractionTap(double[] screenCoordinate, CoreInteractionDeviceType deviceType) {
    return false;
  }

  public CoreViewpoint getCurrentViewpoint(CoreViewpointType viewpointType) {
    return null;
  }

  public void setViewpoint(CoreViewpoint viewpoint) {
    throw CoreObject.notImplemented(getClass().getSimpleName() + ".setViewpoint");
  }

  /**
   * The base setViewpoint throws, so this call throws at once instead of returning a failed task;
   * it returns a completed task holding true only when a subclass overrides setViewpoint.
   */
  public CoreTask setViewpointAsync(CoreViewpoint viewpoint) {
    setViewpoint(viewpoint);
    return CoreTask.completed(CoreElement.fromBool(true));
  }

  /**
   * The duration is ignored: the stub does not animate, and the call does the same as
   * setViewpointAsync.
   */
  public CoreTask setViewpointWithDurationAsync(CoreViewpoint viewpoint, float durationSeconds) {
    return setViewpointAsync(viewpoint);
  }

  public CoreTask setBookmarkAsync(CoreBookmark bookmark) {
    return CoreTask.notImplementedTask("CoreGeoView.setBookmarkAsync");
  }

  /**
   * These do nothing here: the focus point and zoom factor are ignored and the viewpoint callback
   * never fires.
   */
  public void interactionZoomInAnimated(double[] focusPoint, double zoomFactor) {
  }

  public void interactionZoomOutAnimated(double[] focusPoint, double zoomFactor) {
  }

  public CoreTask identifyGraphicsOverlay(CoreGraphicsOverlay overlay, double[] screenCoordinate, double tolerance,
      boolean returnPopupsOnly) {
    return identifyGraphicsOverlayWithMaxResults(overlay, screenCoordinate, tolerance, returnPopupsOnly, -1);
  }

  public CoreTask identifyGraphicsOverlayWithMaxResults(CoreGraphicsOverlay overlay, double[] screenCoordinate,
      double tolerance, boolean returnPopupsOnly, int maximumResults) {
    return CoreTask.notImplementedTask(getClass().getSimpleName() + ".identifyGraphicsOverlay");
  }

  public CoreTask identifyGraphicsOverlays(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
    return identifyGraphicsOverlaysWithMaxResults(screenCoordinate, tolerance, returnPopupsOnly, -1);
  }

  public CoreTask identifyGraphicsOverlaysWithMaxResults(double[] screenCoordinate, double tolerance,
      boolean returnPopupsOnly, int maximumResults) {
    return CoreTask.notImplementedTask(getClass().getSimpleName() + ".identifyGraphicsOverlays");
  }

  public CoreTask identifyLayer(CoreLayer layer, double[] screenCoordinate, double tolerance,
      boolean returnPopupsOnly) {
    return CoreTask.notImplementedTask("Identifying the features of a layer");
  }

  public CoreTask identifyLayerWithMaxResults(CoreLayer layer, double[] screenCoordinate, double tolerance,
      boolean returnPopupsOnly, int maximumResults) {
    return CoreTask.notImplementedTask("Identifying the features of a layer");
  }

  public CoreTask identifyLayers(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
    return CoreTask.notImplementedTask("Identifying the features of layers");
  }

  public CoreTask identifyLayersWithMaxResults(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly,
      int maximumResults) {
    return CoreTask.notImplementedTask("Identifying the features of layers");
  }

  public void setViewpointChangedCallback(CoreViewpointChangedCallbackListener listener) {
    viewpointChangedCallback = listener;
  }

  public void setNavigationChangedCallback(CoreNavigationChangedCallbackListener listener) {
    navigationChangedCallback = listener;
  }

  public void setSpatialReferenceChangedCallback(CoreSpatialReferenceChangedCallbackListener listener) {
    spatialReferenceChangedCallback = listener;
  }

  public void setTimeExtentChangedCallback(CoreTimeExtentChangedCallbackListener listener) {
    timeExtentChangedCallback = listener;
  }

  public void setLayerViewStateChangedCallback(CoreLayerViewStateChangedCallbackListener listener) {
    layerViewStateChangedCallback = listener;
  }

  public void setAttributionChangedCallback(CoreAttributionChangedCallbackListener listener) {
    attributionChangedCallback = listener;
  }

  public void setDrawStatusChangedCallback(CoreDrawStatusChangedCallbackListener listener) {
    drawStatusChangedCallback = listener;
  }

  /** Kept, and never called: the stand-in has no frames to request. */
  public void setDrawRequestedCallback(CoreDrawRequestedCallbackListener listener) {
    drawRequestedCallback = listener;
  }

  protected void fireViewpointChanged() {
    if (viewpointChangedCallback != null) {
      viewpointChangedCallback.call();
    }
  }

  protected void fireSpatialReferenceChanged() {
    if (spatialReferenceChangedCallback != null) {
      spatialReferenceChangedCallback.call();
    }
  }
}
