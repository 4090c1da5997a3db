// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSceneView extends CoreGeoView {
  public CoreSceneView(Object a0, Object a1, Object a2, Object a3) {
  }

  protected CoreSceneView() {
  }

  private CoreColor _ambientLightColor;

  public CoreColor getAmbientLightColor() {
    return _ambientLightColor;
  }

  public void setAmbientLightColor(CoreColor value) {
    _ambientLightColor = value;
  }

  private CoreVector _analysisOverlays;

  public CoreVector getAnalysisOverlays() {
    return _analysisOverlays;
  }

  private CoreAtmosphereEffect _atmosphereEffect;

  public CoreAtmosphereEffect getAtmosphereEffect() {
    return _atmosphereEffect;
  }

  public void setAtmosphereEffect(CoreAtmosphereEffect value) {
    _atmosphereEffect = value;
  }

  private CoreCameraController _cameraController;

  public CoreCameraController getCameraController() {
    return _cameraController;
  }

  public void setCameraController(CoreCameraController value) {
    _cameraController = value;
  }

  private CoreCamera _currentViewpointCamera;

  public CoreCamera getCurrentViewpointCamera() {
    return _currentViewpointCamera;
  }

  private double _fieldOfView;

  public double getFieldOfView() {
    return _fieldOfView;
  }

  public void setFieldOfView(double value) {
    _fieldOfView = value;
  }

  private double _fieldOfViewDistortionRatio;

  public double getFieldOfViewDistortionRatio() {
    return _fieldOfViewDistortionRatio;
  }

  private CoreVector _imageOverlays;

  public CoreVector getImageOverlays() {
    return _imageOverlays;
  }

  private CoreScene _scene;

  public CoreScene getScene() {
    return _scene;
  }

  public void setScene(CoreScene value) {
    _scene = value;
  }

  private CoreSpaceEffect _spaceEffect;

  public CoreSpaceEffect getSpaceEffect() {
    return _spaceEffect;
  }

  public void setSpaceEffect(CoreSpaceEffect value) {
    _spaceEffect = value;
  }

  private CoreLightingMode _sunLighting;

  public CoreLightingMode getSunLighting() {
    return _sunLighting;
  }

  public void setSunLighting(CoreLightingMode value) {
    _sunLighting = value;
  }

  private CoreDateTime _sunTime;

  public CoreDateTime getSunTime() {
    return _sunTime;
  }

  public void setSunTime(CoreDateTime value) {
    _sunTime = value;
  }

  private Object _totalMemory;

  public Object getTotalMemory() {
    return _totalMemory;
  }

  public void setTotalMemory(Object value) {
    _totalMemory = value;
  }

  private Object _viewpointCamera;

  public Object getViewpointCamera() {
    return _viewpointCamera;
  }

  public void setViewpointCamera(Object value) {
    _viewpointCamera = value;
  }

  private Object _viewpointCameraAsync;

  public Object getViewpointCameraAsync() {
    return _viewpointCameraAsync;
  }

  public void setViewpointCameraAsync(Object value) {
    _viewpointCameraAsync = value;
  }

  public Object interactionActivateFlick() {
    throw CoreObject.notImplemented("CoreSceneView.interactionActivateFlick");
  }

  public Object interactionSetOrigin(Object a0) {
    throw CoreObject.notImplemented("CoreSceneView.interactionSetOrigin");
  }

  public Object interactionUpdatePanOrigin(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreSceneView.interactionUpdatePanOrigin");
  }

  public Object interactionUpdateRotateAroundOrigin(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreSceneView.interactionUpdateRotateAroundOrigin");
  }

  public Object interactionUpdateZoomToOrigin(Object a0) {
    throw CoreObject.notImplemented("CoreSceneView.interactionUpdateZoomToOrigin");
  }

  public CoreLocationToScreenResult locationToScreen(Object a0) {
    throw CoreObject.notImplemented("CoreSceneView.locationToScreen");
  }

  public CorePoint screenToBaseSurface(double[] a0) {
    throw CoreObject.notImplemented("CoreSceneView.screenToBaseSurface");
  }

  public CoreTask screenToLocationAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreSceneView.screenToLocationAsync");
  }

  public Object setFieldOfViewAndDistortionRatio(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreSceneView.setFieldOfViewAndDistortionRatio");
  }

  public Object setFieldOfViewFromLensIntrinsics(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
    throw CoreObject.notImplemented("CoreSceneView.setFieldOfViewFromLensIntrinsics");
  }

  private Object _totalMemoryCallback;

  public void setTotalMemoryCallback(Object listener) {
    _totalMemoryCallback = listener;
  }

  public CoreTask setViewpointCameraAsync(CoreCamera a0) {
    return CoreTask.notImplementedTask("CoreSceneView.setViewpointCameraAsync");
  }

  public CoreTask setViewpointCameraWithDurationAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreSceneView.setViewpointCameraWithDurationAsync");
  }

}
