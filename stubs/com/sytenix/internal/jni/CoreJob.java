// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreJob extends CoreObject implements CoreJSONSerializable {
  public static CoreJob fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreJob.fromJSON");
  }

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

  public void setJobDoneCallback(Object a0) {
    _jobDoneCallback = a0;
  }

  private Object _messageAddedCallback;

  public void setMessageAddedCallback(Object a0) {
    _messageAddedCallback = a0;
  }

  private Object _progressChangedCallback;

  public void setProgressChangedCallback(Object a0) {
    _progressChangedCallback = a0;
  }

  private Object _statusChangedCallback;

  public void setStatusChangedCallback(Object a0) {
    _statusChangedCallback = a0;
  }

  public boolean start() {
    throw CoreObject.notImplemented("CoreJob.start");
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreJob.toJSON");
  }

}
