// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOrbitLocationCameraController extends CoreCameraController {
  public CoreOrbitLocationCameraController(Object a0, Object a1) {
  }

  protected CoreOrbitLocationCameraController() {
  }

  private double _cameraDistance;

  public double getCameraDistance() {
    return _cameraDistance;
  }

  public void setCameraDistance(double value) {
    _cameraDistance = value;
  }

  private double _cameraHeadingOffset;

  public double getCameraHeadingOffset() {
    return _cameraHeadingOffset;
  }

  public void setCameraHeadingOffset(double value) {
    _cameraHeadingOffset = value;
  }

  private double _cameraPitchOffset;

  public double getCameraPitchOffset() {
    return _cameraPitchOffset;
  }

  public void setCameraPitchOffset(double value) {
    _cameraPitchOffset = value;
  }

  private double _maxCameraDistance;

  public double getMaxCameraDistance() {
    return _maxCameraDistance;
  }

  public void setMaxCameraDistance(double value) {
    _maxCameraDistance = value;
  }

  private double _maxCameraHeadingOffset;

  public double getMaxCameraHeadingOffset() {
    return _maxCameraHeadingOffset;
  }

  public void setMaxCameraHeadingOffset(double value) {
    _maxCameraHeadingOffset = value;
  }

  private double _maxCameraPitchOffset;

  public double getMaxCameraPitchOffset() {
    return _maxCameraPitchOffset;
  }

  public void setMaxCameraPitchOffset(double value) {
    _maxCameraPitchOffset = value;
  }

  private double _minCameraDistance;

  public double getMinCameraDistance() {
    return _minCameraDistance;
  }

  public void setMinCameraDistance(double value) {
    _minCameraDistance = value;
  }

  private double _minCameraHeadingOffset;

  public double getMinCameraHeadingOffset() {
    return _minCameraHeadingOffset;
  }

  public void setMinCameraHeadingOffset(double value) {
    _minCameraHeadingOffset = value;
  }

  private double _minCameraPitchOffset;

  public double getMinCameraPitchOffset() {
    return _minCameraPitchOffset;
  }

  public void setMinCameraPitchOffset(double value) {
    _minCameraPitchOffset = value;
  }

  private CorePoint _targetLocation;

  public CorePoint getTargetLocation() {
    return _targetLocation;
  }

  private boolean _cameraDistanceInteractive;

  public boolean isCameraDistanceInteractive() {
    return _cameraDistanceInteractive;
  }

  public void setCameraDistanceInteractive(boolean value) {
    _cameraDistanceInteractive = value;
  }

  private boolean _cameraHeadingOffsetInteractive;

  public boolean isCameraHeadingOffsetInteractive() {
    return _cameraHeadingOffsetInteractive;
  }

  public void setCameraHeadingOffsetInteractive(boolean value) {
    _cameraHeadingOffsetInteractive = value;
  }

  private boolean _cameraPitchOffsetInteractive;

  public boolean isCameraPitchOffsetInteractive() {
    return _cameraPitchOffsetInteractive;
  }

  public void setCameraPitchOffsetInteractive(boolean value) {
    _cameraPitchOffsetInteractive = value;
  }

  public CoreTask moveCameraAsync(Object a0, Object a1, Object a2, Object a3) {
    return CoreTask.notImplementedTask("CoreOrbitLocationCameraController.moveCameraAsync");
  }

  private CoreDistanceChangedCallbackListener _cameraDistanceChangedCallback;

  public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener listener) {
    _cameraDistanceChangedCallback = listener;
  }

  private CoreCameraControllerHeadingChangedCallbackListener _cameraHeadingOffsetChangedCallback;

  public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener listener) {
    _cameraHeadingOffsetChangedCallback = listener;
  }

  private CorePitchChangedCallbackListener _cameraPitchOffsetChangedCallback;

  public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener listener) {
    _cameraPitchOffsetChangedCallback = listener;
  }

}
