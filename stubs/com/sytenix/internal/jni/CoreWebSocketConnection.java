// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWebSocketConnection extends CoreObject {
  public static CoreWebSocketConnection createCoreWebSocketConnectionFromHandle(long a0) {
    throw CoreObject.notImplemented("CoreWebSocketConnection.createCoreWebSocketConnectionFromHandle");
  }

  private Object _disconnectCompleted;

  public Object getDisconnectCompleted() {
    return _disconnectCompleted;
  }

  public void setDisconnectCompleted(Object value) {
    _disconnectCompleted = value;
  }

  private String _uri;

  public String getUri() {
    return _uri;
  }

  public Object pushData(Object a0) {
    throw CoreObject.notImplemented("CoreWebSocketConnection.pushData");
  }

  public Object pushString(Object a0) {
    throw CoreObject.notImplemented("CoreWebSocketConnection.pushString");
  }

  public Object reportConnectionFailure(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreWebSocketConnection.reportConnectionFailure");
  }

  private Object _cancelConnectCallback;

  public void setCancelConnectCallback(Object listener) {
    _cancelConnectCallback = listener;
  }

  public Object setConnectCompleted(Object a0, Object a1) {
    throw CoreObject.notImplemented("CoreWebSocketConnection.setConnectCompleted");
  }

  private Object _disconnectCallback;

  public void setDisconnectCallback(Object listener) {
    _disconnectCallback = listener;
  }

}
