// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreTransformationMatrixCameraController extends CoreCameraController {
  public CoreTransformationMatrixCameraController() {
  }

  public CoreTransformationMatrixCameraController(Object a0) {
  }

  private double _clippingDistance;

  public double getClippingDistance() {
    return _clippingDistance;
  }

  public void setClippingDistance(double value) {
    _clippingDistance = value;
  }

  private CoreCamera _originCamera;

  public CoreCamera getOriginCamera() {
    return _originCamera;
  }

  public void setOriginCamera(CoreCamera value) {
    _originCamera = value;
  }

  private CoreTransformationMatrix _transformationMatrix;

  public CoreTransformationMatrix getTransformationMatrix() {
    return _transformationMatrix;
  }

  public void setTransformationMatrix(CoreTransformationMatrix value) {
    _transformationMatrix = value;
  }

  private double _translationFactor;

  public double getTranslationFactor() {
    return _translationFactor;
  }

  public void setTranslationFactor(double value) {
    _translationFactor = value;
  }

  private Object _originCameraChangedCallback;

  public void setOriginCameraChangedCallback(Object listener) {
    _originCameraChangedCallback = listener;
  }

  private Object _translationFactorChangedCallback;

  public void setTranslationFactorChangedCallback(Object listener) {
    _translationFactorChangedCallback = listener;
  }

}
