// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the device location on a map view: it follows its data source's locations and, in recenter (or navigation)
// mode, keeps the map view centered on them. The symbols are kept; drawing them is the renderer's work.
package com.sytenix.internal.jni;

import java.util.function.Consumer;

public class CoreLocationDisplay extends CoreObject {
  private CoreLocationDisplayAutoPanMode autoPanMode = CoreLocationDisplayAutoPanMode.OFF;
  private CoreLocationDataSource dataSource;
  private CoreLocation location;
  private CoreMapView mapView;
  private double heading;
  private double initialZoomScale = 20000;
  private float navigationPointHeightFactor = 0.125f;
  private float opacity = 1f;
  private float wanderExtentFactor = 0.5f;
  private boolean showAccuracy = true;
  private boolean showLocation = true;
  private boolean showPingAnimationSymbol = true;
  private boolean useCourseSymbolOnMovement = true;
  private CoreSymbol accuracySymbol;
  private CoreSymbol acquiringSymbol;
  private CoreSymbol courseSymbol;
  private CoreSymbol defaultSymbol;
  private CoreSymbol headingSymbol;
  private CoreSymbol pingAnimationSymbol;
  private CoreAutoPanModeChangedCallbackListener autoPanModeChangedCallback;
  private CoreLocationDisplayLocationChangedCallbackListener locationChangedCallback;
  private CoreLocationDisplayStatusChangedCallbackListener statusChangedCallback;
  private final Consumer<CoreLocation> onLocation = this::onLocation;
  private final Consumer<CoreLocationDataSourceStatus> onStatus = this::onStatus;

  /** The map view the display shows its location on (set by the view). */
  void attach(CoreMapView view) {
    mapView = view;
  }

  public CoreLocationDataSource getDataSource() {
    return dataSource;
  }

  public void setDataSource(CoreLocationDataSource value) {
    if (dataSource != null) {
      dataSource.locationListeners.remove(onLocation);
      dataSource.statusListeners.remove(onStatus);
    }
    dataSource = value;
    if (value != null) {
      value.locationListeners.add(onLocation);
      value.statusListeners.add(onStatus);
    }
  }

  private void onLocation(CoreLocation value) {
    location = value;
    heading = value.getCourse();
    if (locationChangedCallback != null) {
      locationChangedCallback.call(value);
    }
    if (autoPanMode != CoreLocationDisplayAutoPanMode.OFF && mapView != null && mapView.getMap() != null) {
      double scale = Double.isNaN(mapView.getScale()) ? initialZoomScale : mapView.getScale();
      mapView.setViewpoint(new CoreViewpoint(value.getPosition(), scale, mapView.getRotation()));
    }
  }

  private void onStatus(CoreLocationDataSourceStatus status) {
    if (statusChangedCallback != null
        && (status == CoreLocationDataSourceStatus.STARTED || status == CoreLocationDataSourceStatus.STOPPED)) {
      statusChangedCallback.call(status == CoreLocationDataSourceStatus.STARTED);
    }
  }

  public CoreLocationDisplayAutoPanMode getAutoPanMode() {
    return autoPanMode;
  }

  public void setAutoPanMode(CoreLocationDisplayAutoPanMode value) {
    autoPanMode = value;
    if (autoPanModeChangedCallback != null) {
      autoPanModeChangedCallback.call(value);
    }
    if (value != CoreLocationDisplayAutoPanMode.OFF && location != null) {
      onLocation(location);
    }
  }

  public CoreLocation getLocation() {
    return location;
  }

  /** The location in the map's spatial reference. */
  public CorePoint getMapLocation() {
    if (location == null || mapView == null || mapView.getSpatialReference() == null) {
      return null;
    }
    return (CorePoint) CoreGeometryEngine.project(location.getPosition(), mapView.getSpatialReference());
  }

  public double getHeading() {
    return heading;
  }

  public double getInitialZoomScale() {
    return initialZoomScale;
  }

  public void setInitialZoomScale(double value) {
    initialZoomScale = value;
  }

  public float getNavigationPointHeightFactor() {
    return navigationPointHeightFactor;
  }

  public void setNavigationPointHeightFactor(float value) {
    navigationPointHeightFactor = value;
  }

  public float getOpacity() {
    return opacity;
  }

  public void setOpacity(float value) {
    opacity = value;
  }

  public float getWanderExtentFactor() {
    return wanderExtentFactor;
  }

  public void setWanderExtentFactor(float value) {
    wanderExtentFactor = value;
  }

  public boolean getShowAccuracy() {
    return showAccuracy;
  }

  public void setShowAccuracy(boolean value) {
    showAccuracy = value;
  }

  public boolean getShowLocation() {
    return showLocation;
  }

  public void setShowLocation(boolean value) {
    showLocation = value;
  }

  public boolean getShowPingAnimationSymbol() {
    return showPingAnimationSymbol;
  }

  public void setShowPingAnimationSymbol(boolean value) {
    showPingAnimationSymbol = value;
  }

  public boolean getUseCourseSymbolOnMovement() {
    return useCourseSymbolOnMovement;
  }

  public void setUseCourseSymbolOnMovement(boolean value) {
    useCourseSymbolOnMovement = value;
  }

  public CoreSymbol getAccuracySymbol() {
    return accuracySymbol;
  }

  public void setAccuracySymbol(CoreSymbol value) {
    accuracySymbol = value;
  }

  public CoreSymbol getAcquiringSymbol() {
    return acquiringSymbol;
  }

  public void setAcquiringSymbol(CoreSymbol value) {
    acquiringSymbol = value;
  }

  public CoreSymbol getCourseSymbol() {
    return courseSymbol;
  }

  public void setCourseSymbol(CoreSymbol value) {
    courseSymbol = value;
  }

  public CoreSymbol getDefaultSymbol() {
    return defaultSymbol;
  }

  public void setDefaultSymbol(CoreSymbol value) {
    defaultSymbol = value;
  }

  public CoreSymbol getHeadingSymbol() {
    return headingSymbol;
  }

  public void setHeadingSymbol(CoreSymbol value) {
    headingSymbol = value;
  }

  public CoreSymbol getPingAnimationSymbol() {
    return pingAnimationSymbol;
  }

  public void setPingAnimationSymbol(CoreSymbol value) {
    pingAnimationSymbol = value;
  }

  public void setAutoPanModeChangedCallback(CoreAutoPanModeChangedCallbackListener listener) {
    autoPanModeChangedCallback = listener;
  }

  public void setLocationChangedCallback(CoreLocationDisplayLocationChangedCallbackListener listener) {
    locationChangedCallback = listener;
  }

  public void setStatusChangedCallback(CoreLocationDisplayStatusChangedCallbackListener listener) {
    statusChangedCallback = listener;
  }
}
