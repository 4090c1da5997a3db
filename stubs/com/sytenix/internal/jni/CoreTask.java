// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an asynchronous operation of the core. Most of the stand-in's operations finish at once, with a result or an
// error; one that waits on the platform (starting a location data source) finishes when it is completed.
package com.sytenix.internal.jni;

public class CoreTask extends CoreObject {
  private CoreElement result;
  private CoreError error;
  private boolean done;
  private CoreCompletedCallbackListener listener;

  private CoreTask() {
  }

  public static CoreTask completed(CoreElement result) {
    CoreTask task = new CoreTask();
    task.complete(result);
    return task;
  }

  public static CoreTask failed(CoreError error) {
    CoreTask task = new CoreTask();
    task.fail(error);
    return task;
  }

  /** A task for work the stand-in core cannot do: it fails with the core's not-implemented error. */
  public static CoreTask notImplementedTask(String what) {
    return failed(CoreError.notImplementedError(what));
  }

  /** A task that finishes when [complete] or [fail] is called. */
  static CoreTask pending() {
    return new CoreTask();
  }

  void complete(CoreElement value) {
    finish(value == null ? new CoreElement() : value, null);
  }

  void fail(CoreError value) {
    finish(null, value);
  }

  private void finish(CoreElement value, CoreError err) {
    CoreCompletedCallbackListener l;
    synchronized (this) {
      if (done) {
        return;
      }
      result = value;
      error = err;
      done = true;
      l = listener;
    }
    if (l != null) {
      l.completed();
    }
  }

  public synchronized boolean isDone() {
    return done;
  }

  public synchronized CoreError getError() {
    return error;
  }

  public synchronized CoreElement get() {
    return result == null ? new CoreElement() : result.copy();
  }

  public void setTaskCompletedCallback(CoreCompletedCallbackListener value) {
    boolean call;
    synchronized (this) {
      listener = value;
      call = done && value != null;
    }
    if (call) {
      value.completed();
    }
  }

  public void cancel() {
  }
}
