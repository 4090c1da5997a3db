// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreKMLTourController extends CoreObject {
  public CoreKMLTourController() {
  }

  private double _currentPosition;

  public double getCurrentPosition() {
    return _currentPosition;
  }

  private double _totalDuration;

  public double getTotalDuration() {
    return _totalDuration;
  }

  private CoreKMLTour _tour;

  public CoreKMLTour getTour() {
    return _tour;
  }

  public void setTour(CoreKMLTour value) {
    _tour = value;
  }

  public Object pause() {
    throw CoreObject.notImplemented("CoreKMLTourController.pause");
  }

  public Object play() {
    throw CoreObject.notImplemented("CoreKMLTourController.play");
  }

  public void registerAudioPlayer(CoreKMLAudioPlayer a0) {
  }

  public Object reset() {
    throw CoreObject.notImplemented("CoreKMLTourController.reset");
  }

  private Object _createAudioPlayerCallback;

  public void setCreateAudioPlayerCallback(Object listener) {
    _createAudioPlayerCallback = listener;
  }

  private Object _currentPositionChangedCallback;

  public void setCurrentPositionChangedCallback(Object listener) {
    _currentPositionChangedCallback = listener;
  }

  private Object _totalDurationChangedCallback;

  public void setTotalDurationChangedCallback(Object listener) {
    _totalDurationChangedCallback = listener;
  }

}
