// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the core side of a location data source. Starting asks the platform side (the start callback) to start; the
// platform answers with handleStart, which finishes the start task. Locations and headings the platform pushes
// are passed on to the listeners (the location display among them).
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CoreLocationDataSource extends CoreObject {
  private CoreLocationDataSourceStatus status = CoreLocationDataSourceStatus.STOPPED;
  private CoreError error;
  private Object userDefinedFailure;
  private CoreLocation lastLocation;
  private CoreTask startTask;
  private CoreTask stopTask;
  private CoreErrorChangedCallbackListener errorChangedCallback;
  private CoreLocationDataSourceStatusChangedCallbackListener statusChangedCallback;
  private CoreLocationDataSourceHeadingChangedCallbackListener headingChangedCallback;
  private CoreLocationDataSourceLocationChangedCallbackListener locationChangedCallback;
  private CoreStartCallbackCallbackListener startCallback;
  private CoreStopCallbackCallbackListener stopCallback;
  /** The location display's own listeners (the core's internal wiring). */
  final List<Consumer<CoreLocation>> locationListeners = new ArrayList<>();
  final List<Consumer<CoreLocationDataSourceStatus>> statusListeners = new ArrayList<>();

  public CoreLocationDataSourceStatus getStatus() {
    return status;
  }

  public CoreError getError() {
    return error;
  }

  public Object getUserDefinedFailure() {
    return userDefinedFailure;
  }

  public CoreLocationDataSourceType getObjectType() {
    return CoreLocationDataSourceType.CUSTOMLOCATIONDATASOURCE;
  }

  CoreLocation getLastLocation() {
    return lastLocation;
  }

  public CoreTask startAsync() {
    if (status == CoreLocationDataSourceStatus.STARTED) {
      return CoreTask.completed(null);
    }
    startTask = CoreTask.pending();
    setStatus(CoreLocationDataSourceStatus.STARTING);
    if (startCallback != null) {
      startCallback.call(null);
    } else {
      handleStart(new IllegalStateException("The location data source has no platform side to start."));
    }
    return startTask;
  }

  /** The platform side started (error null) or failed to start. */
  public void handleStart(Throwable failure) {
    CoreTask task = startTask;
    startTask = null;
    if (failure == null) {
      setError(null);
      setStatus(CoreLocationDataSourceStatus.STARTED);
      if (task != null) {
        task.complete(null);
      }
    } else {
      userDefinedFailure = failure;
      CoreError coreError = new CoreError(CoreErrorType.COMMONUSERDEFINEDFAILURE, String.valueOf(failure.getMessage()), "");
      setError(coreError);
      setStatus(CoreLocationDataSourceStatus.FAILEDTOSTART);
      if (task != null) {
        task.fail(coreError);
      }
    }
  }

  public CoreTask stopAsync() {
    if (status != CoreLocationDataSourceStatus.STARTED && status != CoreLocationDataSourceStatus.STARTING) {
      return CoreTask.completed(null);
    }
    stopTask = CoreTask.pending();
    setStatus(CoreLocationDataSourceStatus.STOPPING);
    if (stopCallback != null) {
      stopCallback.call();
    } else {
      handleStop();
    }
    return stopTask;
  }

  public void handleStop() {
    CoreTask task = stopTask;
    stopTask = null;
    setStatus(CoreLocationDataSourceStatus.STOPPED);
    if (task != null) {
      task.complete(null);
    }
  }

  public void updateLocation(CoreLocation location) {
    lastLocation = location;
    if (locationChangedCallback != null) {
      locationChangedCallback.call(location);
    }
    for (Consumer<CoreLocation> l : new ArrayList<>(locationListeners)) {
      l.accept(location);
    }
  }

  public void updateHeading(double heading) {
    if (headingChangedCallback != null) {
      headingChangedCallback.call(heading);
    }
  }

  private void setStatus(CoreLocationDataSourceStatus value) {
    status = value;
    if (statusChangedCallback != null) {
      statusChangedCallback.call(value);
    }
    for (Consumer<CoreLocationDataSourceStatus> l : new ArrayList<>(statusListeners)) {
      l.accept(value);
    }
  }

  private void setError(CoreError value) {
    error = value;
    if (errorChangedCallback != null) {
      errorChangedCallback.call(value);
    }
  }

  public void setErrorChangedCallback(CoreErrorChangedCallbackListener listener) {
    errorChangedCallback = listener;
  }

  public void setStatusChangedCallback(CoreLocationDataSourceStatusChangedCallbackListener listener) {
    statusChangedCallback = listener;
  }

  public void setHeadingChangedCallback(CoreLocationDataSourceHeadingChangedCallbackListener listener) {
    headingChangedCallback = listener;
  }

  public void setLocationChangedCallback(CoreLocationDataSourceLocationChangedCallbackListener listener) {
    locationChangedCallback = listener;
  }

  public void setLocationDataSourceStartCallback(CoreStartCallbackCallbackListener listener) {
    startCallback = listener;
  }

  public void setLocationDataSourceStopCallback(CoreStopCallbackCallbackListener listener) {
    stopCallback = listener;
  }
}
