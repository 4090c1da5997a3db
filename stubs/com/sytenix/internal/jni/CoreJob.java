// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreJob extends CoreObject implements CoreJSONSerializable {
  public static CoreJob fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreJob.fromJSON");
  }

  /**
   * Nothing here assigns error, objectType, progress, serverJobId or status, so they stay null or
   * 0, and no done, message, progress or status callback ever fires.
   */
  private CoreError _error;

  public CoreError getError() {
    return _error;
  }

  private Object _objectType;

  public Object getObjectType() {
    return _objectType;
  }

  private float _progress;

  public float getProgress() {
    return _progress;
  }

  private String _serverJobId;

  public String getServerJobId() {
    return _serverJobId;
  }

  private CoreJobStatus _status;

  public CoreJobStatus getStatus() {
    return _status;
  }

  public CoreTask cancelAsync() {
    return CoreTask.notImplementedTask("CoreJob.cancelAsync");
  }

  public CoreTask checkStatusAsync() {
    return CoreTask.notImplementedTask("CoreJob.checkStatusAsync");
  }

  public boolean pause() {
    throw CoreObject.notImplemented("CoreJob.pause");
  }

  private Object _jobDoneCallback;

  public void setJobDoneCallback(Object listener) {
    _jobDoneCallback = listener;
  }

  private Object _messageAddedCallback;

  public void setMessageAddedCallback(Object listener) {
    _messageAddedCallback = listener;
  }

  private Object _progressChangedCallback;

  public void setProgressChangedCallback(Object listener) {
    _progressChangedCallback = listener;
  }

  private Object _statusChangedCallback;

  public void setStatusChangedCallback(Object listener) {
    _statusChangedCallback = listener;
  }

  public boolean start() {
    throw CoreObject.notImplemented("CoreJob.start");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreJob.toJSON");
  }

}
