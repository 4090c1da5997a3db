// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreRouteTracker extends CoreObject implements CoreResourceable {
  public CoreRouteTracker(Object a0, Object a1, Object a2) {
  }

  protected CoreRouteTracker() {
  }

  private Object _resourceProvider;

  public Object getResourceProvider() {
    return _resourceProvider;
  }

  public void setResourceProvider(Object value) {
    _resourceProvider = value;
  }

  private boolean _skipCoincidentStops;

  public boolean getSkipCoincidentStops() {
    return _skipCoincidentStops;
  }

  private CoreTrackingStatus _trackingStatus;

  public CoreTrackingStatus getTrackingStatus() {
    return _trackingStatus;
  }

  private CoreUnitSystem _voiceGuidanceUnitSystem;

  public CoreUnitSystem getVoiceGuidanceUnitSystem() {
    return _voiceGuidanceUnitSystem;
  }

  public void setVoiceGuidanceUnitSystem(CoreUnitSystem value) {
    _voiceGuidanceUnitSystem = value;
  }

  private boolean _reroutingEnabled;

  public boolean isReroutingEnabled() {
    return _reroutingEnabled;
  }

  public void cancelRerouting() {
  }

  public void disableRerouting() {
  }

  public CoreTask enableReroutingAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTracker.enableReroutingAsync");
  }

  public CoreVoiceGuidance generateVoiceGuidance() {
    throw CoreObject.notImplemented("CoreRouteTracker.generateVoiceGuidance");
  }

  private Object _newVoiceGuidanceCallback;

  public void setNewVoiceGuidanceCallback(Object listener) {
    _newVoiceGuidanceCallback = listener;
  }

  private Object _rerouteCompletedCallback;

  public void setRerouteCompletedCallback(Object listener) {
    _rerouteCompletedCallback = listener;
  }

  private Object _rerouteStartedCallback;

  public void setRerouteStartedCallback(Object listener) {
    _rerouteStartedCallback = listener;
  }

  private Object _speechEngineReadyCallback;

  public void setSpeechEngineReadyCallback(Object listener) {
    _speechEngineReadyCallback = listener;
  }

  private Object _trackingStatusChangedCallback;

  public void setTrackingStatusChangedCallback(Object listener) {
    _trackingStatusChangedCallback = listener;
  }

  public CoreTask switchToNextDestinationAsync() {
    return CoreTask.notImplementedTask("CoreRouteTracker.switchToNextDestinationAsync");
  }

  public CoreTask trackLocationAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreRouteTracker.trackLocationAsync");
  }

  public CoreTask updateRouteResultAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreRouteTracker.updateRouteResultAsync");
  }

}
