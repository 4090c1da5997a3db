// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreOrbitGeoElementCameraController extends CoreCameraController {
  public CoreOrbitGeoElementCameraController(Object a0, Object a1) {
  }

  protected CoreOrbitGeoElementCameraController() {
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

  private CoreElement _targetGeoElement;

  public CoreElement getTargetGeoElement() {
    return _targetGeoElement;
  }

  private double _targetOffsetX;

  public double getTargetOffsetX() {
    return _targetOffsetX;
  }

  public void setTargetOffsetX(double value) {
    _targetOffsetX = value;
  }

  private double _targetOffsetY;

  public double getTargetOffsetY() {
    return _targetOffsetY;
  }

  public void setTargetOffsetY(double value) {
    _targetOffsetY = value;
  }

  private double _targetOffsetZ;

  public double getTargetOffsetZ() {
    return _targetOffsetZ;
  }

  public void setTargetOffsetZ(double value) {
    _targetOffsetZ = value;
  }

  private float _targetVerticalScreenFactor;

  public float getTargetVerticalScreenFactor() {
    return _targetVerticalScreenFactor;
  }

  public void setTargetVerticalScreenFactor(float value) {
    _targetVerticalScreenFactor = value;
  }

  private boolean _autoHeadingEnabled;

  public boolean isAutoHeadingEnabled() {
    return _autoHeadingEnabled;
  }

  public void setAutoHeadingEnabled(boolean value) {
    _autoHeadingEnabled = value;
  }

  private boolean _autoPitchEnabled;

  public boolean isAutoPitchEnabled() {
    return _autoPitchEnabled;
  }

  public void setAutoPitchEnabled(boolean value) {
    _autoPitchEnabled = value;
  }

  private boolean _autoRollEnabled;

  public boolean isAutoRollEnabled() {
    return _autoRollEnabled;
  }

  public void setAutoRollEnabled(boolean value) {
    _autoRollEnabled = value;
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
    return CoreTask.notImplementedTask("CoreOrbitGeoElementCameraController.moveCameraAsync");
  }

  private Object _cameraDistanceChangedCallback;

  public void setCameraDistanceChangedCallback(Object listener) {
    _cameraDistanceChangedCallback = listener;
  }

  private Object _cameraHeadingOffsetChangedCallback;

  public void setCameraHeadingOffsetChangedCallback(Object listener) {
    _cameraHeadingOffsetChangedCallback = listener;
  }

  private Object _cameraPitchOffsetChangedCallback;

  public void setCameraPitchOffsetChangedCallback(Object listener) {
    _cameraPitchOffsetChangedCallback = listener;
  }

  public CoreTask setTargetOffsetsAsync(Object a0, Object a1, Object a2, Object a3) {
    return CoreTask.notImplementedTask("CoreOrbitGeoElementCameraController.setTargetOffsetsAsync");
  }

}
